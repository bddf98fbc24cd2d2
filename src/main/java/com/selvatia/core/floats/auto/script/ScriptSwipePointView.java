/*
 * Draggable start or end handle of a swipe. It shows the step's 1-based number and reports its
 * screen center to ScriptHelper while moving and on release. ScriptHelper then updates the swipe
 * step and redraws its band.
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
import com.selvatia.core.floats.auto.ScriptHelper;
import com.selvatia.core.floats.base.BaseFrameLayout;

import app.ui.click.ClickDispatcher;

import app.floatwindow.FloatFoProvider;

public class ScriptSwipePointView extends BaseFrameLayout {

    public static final int DEFAULT_VALUE = 0x00;
    public final TextView numText;
    public ScriptActionFo actionFo;
    public final int[] location;

    public ScriptSwipePointView(@NonNull Context context) {
        this(context, null);
    }

    public ScriptSwipePointView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScriptSwipePointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        LayoutInflater.from(context).inflate(R.layout.view_editor_point, this, true);
        numText = findViewById(R.id.tv_num);
        location = new int[2];
        // Click code 2 tells ClickDispatcher this is a swipe handle, not a tap marker.
        setOnClickListener(new ClickDispatcher(2, this));
    }

    @Override
    public final void setData(FloatFoProvider transmit) {
        if (!(transmit instanceof ScriptActionFo)) return;
        actionFo = (ScriptActionFo) transmit;
        numText.setText((actionFo.i + 1) + "");
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Reporting on every move keeps the band following the finger. The handle's own item is a
        // separate copy, so the step is matched by i, and typ decides whether start or end is
        // written. The center is the top-left plus half the size, truncated to int.
        if (event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            getLocationOnScreen(location);
            location[0] += getWidth() / 2F;
            location[1] += getHeight() / 2F;
            ScriptHelper.INSTANCE.updateSwipePoint(actionFo.i, actionFo.typ == ScriptHelper.TYPE_START_POINT, location[0], location[1]);
        }
        // super still runs so the click listener keeps working.
        return super.onTouchEvent(event);
    }
}
