/*
 * Floating editor for one swipe step, built like the tap editor. Its title comes from the 1-based
 * step number, and it binds a delay bar and a duration bar to the step. SwipeDismissListener
 * handles the remove and confirm buttons, and an outside touch dismisses the dialog by its tag.
 */
package com.selvatia.core.floats.auto.script;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selvatia.core.R;
import com.selvatia.core.bean.fo.ScriptActionFo;
import com.selvatia.core.bean.fo.ScriptDialogFo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.base.BaseFrameLayout;
import com.selvatia.core.widgets.SeekBarSetView;

import app.ui.click.SwipeDismissListener;
import app.ui.click.SwipeSeekBarListener;

import okio.t_2;

import app.floatwindow.FloatFoProvider;

public class ScriptSwipeDialog extends BaseFrameLayout {
    public static final int DEFAULT_VALUE = 0x00;


    public ScriptActionFo actionFo;
    public final TextView titleText;
    public final SeekBarSetView durationSeekBar;
    public final SeekBarSetView delaySeekBar;

    public ScriptSwipeDialog(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_editor_swipe_dialog, this, true);

        titleText = findViewById(R.id.tv_title);
        delaySeekBar = findViewById(R.id.sk_delay);
        durationSeekBar = findViewById(R.id.sk_duration);

        // Code 0 is for remove and code 1 for confirm.
        findViewById(R.id.tv_remove).setOnClickListener(new SwipeDismissListener(this,0));
        findViewById(R.id.tv_sure).setOnClickListener(new SwipeDismissListener(this,1));
    }

    @Override
    public final void setData(FloatFoProvider transmit) {
        if (!(transmit instanceof ScriptDialogFo)) return;
        actionFo = ((ScriptDialogFo) transmit).fo;
        String title = t_2.Q(R.string.edit_action) + " " + (actionFo.i + 1);
        titleText.setText(title);

        // The delay bar spans 0 to 38000 ms, a lower ceiling than the tap editor's 50000, and
        // starts from d. Its label is always the same.
        delaySeekBar.configure(actionFo.d,
                t_2.Q(R.string.core_sk_delay),
                t_2.Q(R.string.core_unit_ms), 0, 38000, new SwipeSeekBarListener(this,0));

        // The duration bar spans 100 to 20000 ms and starts from t, the same value the tap editor
        // shows as a count. SwipeSeekBarListener codes 0 and 1 tell the bars apart.
        durationSeekBar.configure(actionFo.t,
                t_2.Q(R.string.core_sk_duration),
                t_2.Q(R.string.core_unit_ms), 100, 20000, new SwipeSeekBarListener(this,1));
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {


        // The same outside-touch rule as the tap editor applies: the tag must be the window's
        // String key.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            FloatManager.INSTANCE.dismissOnUi((String) getTag());
        }
        return super.onTouchEvent(event);
    }
}
