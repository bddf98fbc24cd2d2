package app.listener2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvatia.core.bean.ao.ElementAo;
import com.selvatia.core.bean.bo.FixedNotifyBo;
import com.selvatia.one.R;
import com.selvatia.one.ui.main.history.fixed.NotifyFixedActivity;
import com.selvatia.one.ui.plugin.action.access.ClickElementActivity;
import com.selvatia.one.ui.plugin.action.config.AutoClickActivity;

import java.util.ArrayList;

import okio.t_2;

/**
 * Per-screen receiver. Kind 0 shows the fixed notifications sent as "list", kind 1 takes the
 * element picked on screen ("elementAo"), and kind 2 saves the script once the editor reports
 * "com.selvatia.one.save.rule".
 */
public final class FixedNotifyReceiver extends BroadcastReceiver {
    public final Object activity;
    public final int kind;

    public FixedNotifyReceiver(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0: {
                NotifyFixedActivity fixedActivity = (NotifyFixedActivity) activity;
                ArrayList<FixedNotifyBo> list = intent.getParcelableArrayListExtra("list");
                // The tip row (empty key) is built once and always heads the list.
                if (fixedActivity.fixedNotify == null) {
                    FixedNotifyBo tip = new FixedNotifyBo();
                    tip.packageName = "";
                    tip.title = t_2.Q(R.string.text_schedule_triggered);
                    tip.content = t_2.Q(R.string.text_disable_power_saving_recommendation);
                    tip.key = "";
                    fixedActivity.fixedNotify = tip;
                }
                fixedActivity.adapter.items.clear();
                fixedActivity.adapter.items.add(fixedActivity.fixedNotify);
                if (list != null) {
                    fixedActivity.adapter.items.addAll(list);
                }
                fixedActivity.adapter.notifyDataSetChanged();
                fixedActivity.refreshLayout.finishRefresh();
                fixedActivity.updateVisibility();
                break;
            }
            case 1: {
                ClickElementActivity elementActivity = (ClickElementActivity) activity;
                ElementAo elementAo = (ElementAo) intent.getSerializableExtra("elementAo");
                if (elementAo != null) {
                    elementActivity.elementAo = elementAo;
                    elementActivity.isNew = false;
                    elementActivity.bindInfo();
                    elementActivity.buildDescription();
                }
                break;
            }
            default:
                ((AutoClickActivity) activity).saveAndFinish();
                break;
        }
    }
}
