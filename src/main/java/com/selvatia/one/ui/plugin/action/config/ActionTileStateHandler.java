/*
 * Handles the tile choice and the st value for ActionTileStateActivity, with one instance per
 * mode. Mode 0 hands the current tile id to SelectTileActivity. Any other mode opens a popup of
 * fixed options. The pick goes to a fresh instance whose accept writes tileAo.st and redraws
 * through refreshText.
 */
package com.selvatia.one.ui.plugin.action.config;

import android.content.Intent;

import app.callback.ActionCallback;
import app.callback.ResultConsumer;
import app.dialog.PopupDialog;

import com.selvatia.core.bean.co.ConditionCo;
import com.selvatia.one.ui.main.mine.MineResultHandler;
import com.selvatia.one.ui.plugin.other.SelectTileActivity;

import java.util.ArrayList;

public final class ActionTileStateHandler implements ActionCallback, ResultConsumer {

    public final int mode;
    public final ActionTileStateActivity activity;

    public ActionTileStateHandler(ActionTileStateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        final int mode = this.mode;
        final ActionTileStateActivity activity = this.activity;
        switch (mode) {
            case 0:
                int i;
                i = ActionTileStateActivity.DEFAULT_VALUE;
                Intent intent = new Intent(activity, (Class<?>) SelectTileActivity.class);
                ConditionCo co = new ConditionCo(0, 0);
                // Concatenation turns the id into text, so an id of 7 travels as "7" in the
                // ConditionCo value under extra "e".
                co.setValue(activity.tileAo.id + "");
                intent.putExtra("e", co);
                activity.startActivityForResult(intent, 111);
                return;
            default:
                i = ActionTileStateActivity.DEFAULT_VALUE;

                // The current st is passed as the popup's preselected entry.
                Integer num = activity.tileAo.st;
                // The options are exactly 1 and 2, held in a raw list of boxed Integers.
                ArrayList list = new ArrayList();
                list.add(Integer.valueOf(1));
                list.add(Integer.valueOf(2));
                // MineResultHandler(17) is passed alongside the list, and the chosen entry returns
                // to a mode-2 handler.
                new PopupDialog(activity, num, list, new MineResultHandler(17), new ActionTileStateHandler(activity, 2)).show();
                return;
        }
    }

    @Override
    public void accept(Object obj) {
        final ActionTileStateActivity activity = this.activity;
        // The cast needs an Integer result, which is stored unchanged before the redraw.
        Integer num = (Integer) obj;
        activity.tileAo.st = num;
        activity.refreshText();
    }
}
