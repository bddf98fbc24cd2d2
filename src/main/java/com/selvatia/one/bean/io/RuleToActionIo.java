package com.selvatia.one.bean.io;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class RuleToActionIo implements Serializable {
    /**
     * With this constructor, data stays null until setData is called.
     */
    public RuleToActionIo(int eventType) {
        this.eventType = eventType;
    }

    @Nullable
    public Serializable getData() {
        return this.data;
    }

    public int getEventType() {
        return this.eventType;
    }

    public void setData(@Nullable Serializable data) {
        this.data = data;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    /**
     * Any Serializable payload may be stored. Readers must cast it back to the type they expect
     * for the event type.
     */
    @Nullable
    private Serializable data;
    private int eventType;

    public RuleToActionIo(@Nullable Serializable data, int eventType) {
        this.data = data;
        this.eventType = eventType;
    }
}
