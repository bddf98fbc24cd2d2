/*
 * The constructor adds a KeyboardLayoutListener to this view's tree observer and passes the view
 * in as both arguments. keyboardHeight and the visibleFrame Rect are public fields kept on the
 * view. setData only stores the given provider.
 */
package com.selvatia.core.floats.one;

import android.content.Context;
import android.graphics.Rect;

import com.selvatia.core.floats.base.BaseView;

import app.floatwindow.FloatFoProvider;

import listener.KeyboardLayoutListener;

public class DetectKeyboardView extends BaseView {
    public int keyboardHeight;
    public final Rect visibleFrame = new Rect();

    public DetectKeyboardView(Context context) {
        super(context);
        getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, this));
    }

    @Override
    public final void setData(FloatFoProvider data) {
        this.data = data;
    }
}
