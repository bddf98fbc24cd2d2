package com.selvatia.one.bean.io;

import androidx.annotation.NonNull;

import com.selvatia.core.bean.co.ActionCo;

import java.io.Serializable;

// action执行参数
public class ActionIo implements Serializable {
    /**
     * pluginId is not taken here and stays 0 until setPluginId is called.
     */
    public ActionIo(int eventType, @NonNull ActionCo actionCo) {
        this.eventType = eventType;
        this.actionCo = actionCo;
    }

    @NonNull
    public ActionCo getActionCo() {
        return this.actionCo;
    }

    public int getEventType() {
        return this.eventType;
    }

    public int getPluginId() {
        return this.pluginId;
    }

    /**
     * actionCo is marked non-null, but nothing here checks it, so callers must not pass null.
     */
    public void setActionCo(@NonNull ActionCo actionCo) {
        this.actionCo = actionCo;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setPluginId(int pluginId) {
        this.pluginId = pluginId;
    }

    @NonNull
    private ActionCo actionCo;
    private int eventType;
    private int pluginId;
}
