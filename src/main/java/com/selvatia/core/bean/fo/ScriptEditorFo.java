package com.selvatia.core.bean.fo;

import androidx.annotation.NonNull;

import app.prefs.DeviceInfo;

import java.io.Serializable;

import app.floatwindow.FloatFoProvider;

/**
 * Keeps a count and three flags; canEdit starts true and the other two start false. getFo places a
 * touchable, draggable window 49dp in from the right edge of the screen, at half the screen
 * height.
 */
public class ScriptEditorFo implements Serializable, FloatFoProvider {
    public int count;
    public boolean canEdit, isExe, isStart;

    public ScriptEditorFo(int count) {
        this.count = count;
        canEdit = true;
    }

    @NonNull
    @Override
    public FloatFo getFo() {
        FloatFo fo = new FloatFo();
        fo.x = DeviceInfo.getScreenWidth() - DeviceInfo.dpToPx(49f);
        fo.y = DeviceInfo.getScreenHeight() / 2f;
        fo.w = -2;
        fo.h = -2;
        fo.t = true;
        fo.d = true;
        return fo;
    }
}
