/*
 * Click handler for the log screen's buttons, with the action code fixed at construction. Code 0
 * opens a popup of menu codes whose choice goes to LogActionConsumer with action 1; any other code
 * turns debug logging on.
 */
package app.log;

import android.view.View;

import app.action2.MultiCallback;
import app.dialog.PopupDialog;
import app.prefs.DeviceInfo;
import app.prefs.PreferenceStore;

import com.selvatia.one.ui.main.history.log.LogActivity;

import java.util.ArrayList;

public final class LogMenuListener implements View.OnClickListener {
    public final int action;
    public final LogActivity activity;

    public LogMenuListener(LogActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        LogActivity activity = this.activity;
        switch (action) {
            case 0:
                int defaultValue = LogActivity.defaultValue;
                activity.getClass();
                // The stored level, or 310 when none is saved, is passed to the dialog along with
                // the code list.
                Integer logLevel = PreferenceStore.getInt("logLevel", 310);
                ArrayList list = new ArrayList();
                // Codes 1, 2, 3, 5, 9 and 10 are commands and 300 to 330 are level choices,
                // matching the branches in LogActionConsumer.
                list.add(Integer.valueOf(1));
                list.add(Integer.valueOf(2));
                list.add(Integer.valueOf(3));
                list.add(300);
                list.add(Integer.valueOf(310));
                list.add(320);
                list.add(330);
                list.add(350);
                list.add(9);
                list.add(5);
                list.add(10);
                new PopupDialog(activity, logLevel, list, new MultiCallback(27), new LogActionConsumer(activity, 1)).show();
                return;
            default:
                // Any non-zero action reaches this branch.
                int defaultValue2 = LogActivity.defaultValue;
                activity.getClass();
                // The runtime flag and the "logOpen" preference are set together so the choice
                // survives a restart. updateEmptyState then refreshes the screen.
                DeviceInfo.debugLogEnabled = true;
                PreferenceStore.putBoolean("logOpen", true);
                activity.updateEmptyState();
                return;
        }
    }
}
