/*
 * Serves two buttons of AutoClickActivity, chosen by mode. Mode 0 turns exclude-from-recents off,
 * performs global action 2 and then adds a floating script editor on the main layer. Any other
 * mode hands control to the activity's saveAndFinish.
 */
package com.selvatia.one.ui.plugin.action.config;

import android.view.View;

import app.account.PermissionUtils;

import com.selvatia.core.bean.fo.ScriptEditorFo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.helper.AccessHelper;

public final class AutoClickClickListener implements View.OnClickListener {

    public final int mode;
    public final AutoClickActivity activity;

    public AutoClickClickListener(AutoClickActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final int mode = this.mode;
        final AutoClickActivity activity = this.activity;
        switch (mode) {
            case 0:
                int i;
                i = AutoClickActivity.DEFAULT_VALUE;
                // These calls run before the floating editor is added, so the editor is shown
                // after the global action has been issued.
                PermissionUtils.setExcludeFromRecents2(false);
                AccessHelper.INSTANCE.globalAction(2);
                // The editor receives the current number of entries in scriptStep.l, for example 3
                // when three steps exist.
                ScriptEditorFo scriptEditorFo = new ScriptEditorFo(activity.scriptStep.l.size());
                FloatManager.INSTANCE.addOnMain("#ScriptEditor", scriptEditorFo);
                return;
            // Every non-zero mode saves and closes the screen.
            default:
                i = AutoClickActivity.DEFAULT_VALUE;
                activity.saveAndFinish();
                return;
        }
    }
}
