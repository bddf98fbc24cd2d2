/*
 * Handles the tile choice and the tt text for ActionTileNameActivity, with one instance per mode.
 * Mode 0 hands the current tile id to SelectTileActivity. Any other mode opens a text dialog whose
 * result goes to a fresh instance, and that instance's accept writes tileAo.tt and redraws.
 */
package com.selvatia.one.ui.plugin.action.config;

import android.content.Intent;

import app.callback.ActionCallback;
import app.callback.ResultConsumer;
import app.dialog.InputDialog;

import com.selvatia.core.bean.co.ConditionCo;
import com.selvatia.one.ui.plugin.other.SelectTileActivity;

public final class ActionTileNameHandler implements ActionCallback, ResultConsumer {

    public final int mode;
    public final ActionTileNameActivity activity;

    public ActionTileNameHandler(ActionTileNameActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        final int mode = this.mode;
        final ActionTileNameActivity activity = this.activity;
        switch (mode) {
            case 0:
                int i;
                i = ActionTileNameActivity.DEFAULT_VALUE;
                Intent intent = new Intent(activity, (Class<?>) SelectTileActivity.class);
                ConditionCo co = new ConditionCo(0, 0);
                // Concatenation turns the id into text, so an id of 42 travels as "42" in the
                // ConditionCo value under extra "e".
                co.setValue(activity.tileAo.id + "");
                intent.putExtra("e", co);
                // Android reports the picked result back to this activity's onActivityResult with
                // request code 111.
                activity.startActivityForResult(intent, 111);
                return;
            default:
                i = ActionTileNameActivity.DEFAULT_VALUE;
                // The dialog opens prefilled with the current tt. accept does not read mode, so
                // the callback's mode 2 changes nothing about how the text is stored.
                InputDialog dialog = new InputDialog(activity, activity.tileAo.tt, new ActionTileNameHandler(activity, 2), false);
                dialog.show();
                return;
        }
    }

    @Override
    public void accept(Object obj) {
        final ActionTileNameActivity activity = this.activity;
        String value = (String) obj;
        // The cast needs a String result. tt is written before refreshText so the redraw shows the
        // new text.
        activity.tileAo.tt = (String) value;
        activity.refreshText();
    }
}
