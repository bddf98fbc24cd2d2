/*
 * Floating editor for one tap step, fed a ScriptDialogFo whose fo holds the step. It titles itself
 * with the 1-based step number and binds two seek bars to the step. PointerDismissListener handles
 * the remove and confirm buttons, and a touch outside dismisses the dialog by its tag.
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

import app.ui.click.PointerDismissListener;
import app.ui.click.PointerSeekBarListener;

import okio.t_2;

import app.floatwindow.FloatFoProvider;

public class ScriptPointerDialog extends BaseFrameLayout {
    public static final int DEFAULT_VALUE = 0x00;


    public ScriptActionFo actionFo;
    public final TextView titleText;
    public final SeekBarSetView countSeekBar;
    public final SeekBarSetView delaySeekBar;

    public ScriptPointerDialog(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_editor_pointer_dialog, this, true);

        titleText = findViewById(R.id.tv_title);
        delaySeekBar = findViewById(R.id.sk_delay);
        countSeekBar = findViewById(R.id.sk_count);

        // Listener code 0 is for the remove button and code 1 for the confirm button.
        findViewById(R.id.tv_remove).setOnClickListener(new PointerDismissListener(this,0));
        findViewById(R.id.tv_sure).setOnClickListener(new PointerDismissListener(this,1));
    }

    @Override
    public final void setData(FloatFoProvider transmit) {
        if (!(transmit instanceof ScriptDialogFo)) return;
        actionFo = ((ScriptDialogFo) transmit).fo;
        // Example: an i of 2 gives the edit_action string, a space and 3.
        String title = t_2.Q(R.string.edit_action) + " " + (actionFo.i + 1);
        titleText.setText(title);

        // The delay bar spans 0 to 50000 ms and starts from d. It picks its label by whether t is
        // 1, so the wording follows the count value set below.
        delaySeekBar.configure(actionFo.d,
                t_2.Q(actionFo.t == 1 ? R.string.core_sk_delay : R.string.core_sk_delay_2),
                t_2.Q(R.string.core_unit_ms), 0, 50000, new PointerSeekBarListener(this,0));

        // The count bar spans 1 to 200 times and starts from t. PointerSeekBarListener codes 0 and
        // 1 tell the two bars apart.
        countSeekBar.configure(actionFo.t,
                t_2.Q(R.string.sk_count),
                t_2.Q(R.string.core_unit_times), 1, 200, new PointerSeekBarListener(this,1));
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {


        // ACTION_OUTSIDE arrives only if the hosting window watches outside touches. The tag must
        // be the String key the window was added under, or the cast fails.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            FloatManager.INSTANCE.dismissOnUi((String) getTag());
        }
        return super.onTouchEvent(event);
    }
}
