/*
 * Serves four buttons of VibrationActivity, chosen by mode, all working on the adapter's items
 * list. Mode 0 appends a step and mode 1 removes every step, each followed by a list refresh. Mode
 * 2 plays the pattern, and any other mode stores it into the returned action and closes the
 * screen. Both of the last two first check the list with k0.
 */
package com.selvatia.one.ui.plugin.action.config;

import android.content.Intent;
import android.view.View;

import com.selvatia.core.bean.ao.VibrationAo;
import com.selvatia.core.utils.VibrationHelper;

import java.util.List;
import com.selvatia.one.R;

public final class VibrationClickListener implements View.OnClickListener {

    public final int mode;
    public final VibrationActivity activity;

    public VibrationClickListener(VibrationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final int mode = this.mode;
        final VibrationActivity activity = this.activity;
        switch (mode) {
            case 0:
                VibrationAdapter adapter = activity.vibrationAdapter;
                // The second argument alternates with the row count: the first step added gets
                // 256, the second gets 0, the third gets 256 again. The first argument is always
                // 200.
                if (adapter.getCount() % 2 == 0) {
                    adapter.items.add(new VibrationAo.Ao(200, 256));
                } else {
                    adapter.items.add(new VibrationAo.Ao(200, 0));
                }
                // Without this refresh the list view would not show the new step.
                adapter.notifyDataSetChanged();
                return;
            case 1:
                VibrationAdapter adapter2 = activity.vibrationAdapter;
                adapter2.items.clear();
                adapter2.notifyDataSetChanged();
                return;
            case 2:
                List list = activity.vibrationAdapter.items;
                // When k0 holds for the list, the vibration_empty string goes to J0 and no pattern
                // plays.
                if (okio.t_2.k0(list)) {
                    okio.t_2.J0(R.string.vibration_empty);
                    return;
                } else {
                    VibrationHelper.vibratePattern(list);
                    return;
                }
            default:
                List list2 = activity.vibrationAdapter.items;
                if (okio.t_2.k0(list2)) {
                    okio.t_2.J0(R.string.vibration_empty);
                    return;
                }
                // The adapter's own list object becomes vibrationAo.list before serialization, so
                // dataJson holds the steps as they are now.
                VibrationAo vibrationAo = activity.vibrationAo;
                vibrationAo.list = list2;
                activity.actionCo.dataJson = kotlinx.coroutines.v_2.E0(vibrationAo);
                Intent extra = new Intent()
                        .putExtra("k", activity.actionCo);
                // -1 is Activity.RESULT_OK, and the caller receives actionCo under "k".
                activity.setResult(-1, extra);
                activity.finish();
                return;
        }
    }
}
