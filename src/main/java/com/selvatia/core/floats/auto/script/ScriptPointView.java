/*
 * Floating numbered marker for a tap step. It labels itself with the step's 1-based position, and
 * when a touch ends it writes its own screen center back into the step's coordinates.
 */
package com.selvatia.core.floats.auto.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvatia.core.R;
import com.selvatia.core.bean.fo.ScriptActionFo;
import com.selvatia.core.floats.base.BaseFrameLayout;

import app.ui.click.ClickDispatcher;

import app.floatwindow.FloatFoProvider;

public class ScriptPointView extends BaseFrameLayout {
    public static final int DEFAULT_VALUE = 0x00;
    public final TextView numText;
    public ScriptActionFo actionFo;

    public ScriptPointView(@NonNull Context context) {
        this(context, null);
    }

    public ScriptPointView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);


    }

    public ScriptPointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        LayoutInflater.from(context).inflate(R.layout.view_editor_point, this, true);
        numText = findViewById(R.id.tv_num);
        // Clicks go to ClickDispatcher with code 1; the swipe handle uses code 2.
        setOnClickListener(new ClickDispatcher(1, this));
    }

    @Override
    public final void setData(FloatFoProvider transmit) {
        // Any other data type is ignored, so the previously bound step stays in place.
        if (!(transmit instanceof ScriptActionFo)) return;
        actionFo = (ScriptActionFo) transmit;
        // Example: an i of 0 shows "1".
        numText.setText((actionFo.i + 1) + "");
    }


    public final int[] location = new int[2];

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // On release, the center is the top-left screen position plus half the size. The compound
        // += narrows the float back to int, so a view at x 100 with width 51 gives 125. setData
        // must have run before the first touch, and super still runs so clicks fire.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            getLocationOnScreen(location);
            location[0] += getWidth() / 2F;
            location[1] += getHeight() / 2F;
            actionFo.x = location[0];
            actionFo.y = location[1];
        }
        return super.onTouchEvent(event);
    }
}
