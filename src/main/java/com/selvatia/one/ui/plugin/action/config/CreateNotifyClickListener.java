/*
 * Serves three buttons of CreateNotifyActivity, chosen by mode. Mode 0 serializes notifyClass into
 * the returned action and, for a positive historyId, also upserts a history record. Mode 1 toggles
 * the expanded state. Any other mode opens a popup over notifyClass that reports to
 * CreateNotifyListener.
 */
package com.selvatia.one.ui.plugin.action.config;

import android.content.Intent;
import android.view.View;

import app.db.DbManager;
import app.db.HistoryUpsertTask;
import app.dialog.PopupDialog;

import com.selvatia.core.bean.po.HistoryPo;

public final class CreateNotifyClickListener implements View.OnClickListener {

    public final int mode;
    public final CreateNotifyActivity activity;

    public CreateNotifyClickListener(CreateNotifyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final int mode = this.mode;
        final CreateNotifyActivity activity = this.activity;
        switch (mode) {
            case 0:
                // dataJson is filled before actionCo is put under "k", and -1 is
                // Activity.RESULT_OK.
                activity.actionCo.dataJson = kotlinx.coroutines.v_2.E0(activity.notifyClass);
                Intent data = new Intent().putExtra("k", activity.actionCo);
                activity.setResult(-1, data);
                // The history record is written only when historyId is above 0. For 0 or a
                // negative id the result is still set and the screen still closes.
                if (activity.historyId > 0) {
                    HistoryPo po = new HistoryPo();
                    po.id = activity.historyId;
                    po.title = activity.notifyClass.t;
                    po.emoji = activity.notifyClass.e;
                    // The record reuses the existing historyId with type 2 and stores its own
                    // serialization of notifyClass as config.
                    po.type = 2;
                    po.config = kotlinx.coroutines.v_2.E0(activity.notifyClass);
                    DbManager inst = DbManager.getInstance();
                    // The upsert runs as a HistoryUpsertTask submitted through the DbManager
                    // singleton, with 1 as its third argument.
                    inst.execute(new HistoryUpsertTask(inst, po, 1));
                }
                // finish comes after setResult in every mode-0 path, so the caller always receives
                // the action.
                activity.finish();
                return;
            case 1:
                // XOR with true flips the flag, so true becomes false and false becomes true
                // before the views are rebuilt.
                activity.expanded ^= true;
                activity.refreshViews();
                return;
            default:
                int i = CreateNotifyActivity.ZERO;

                // The popup edits notifyClass directly and reports to CreateNotifyListener with
                // mode 12.
                new PopupDialog(activity, activity.notifyClass, new CreateNotifyListener(activity, 12)).show();
                return;
        }
    }
}
