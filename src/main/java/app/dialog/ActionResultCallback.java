/*
 * Reacts to the outcome of an action started from a PopupDialog, with the action code fixed at
 * construction choosing how the untyped value is read. Code 0 takes it as a list of plugins,
 * passes the saved-message string to t_2.J0, hands a non-null list to CoreManager, refreshes its
 * useful rules, sets t_2.d and dismisses the dialog; any other code takes the value as an HttpErr.
 */
package app.dialog;

import app.callback.ResultConsumer;

import com.selvatia.core.CoreManager;
import com.selvatia.one.R;
import com.selvatia.one.view.dialog.DialogUtils;
import com.selvatia.repo.a.HttpErr;

import java.util.List;

import okio.t_2;

public final class ActionResultCallback implements ResultConsumer {

    private final int action;
    private final PopupDialog dialog;
    
    public ActionResultCallback(PopupDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }
    
    @Override
    public final void accept(Object value) {
        switch (action) {
            case 0: {
                List plugins = (List) value;
                t_2.J0(R.string.action_result_saved);
                // A null list skips only the dispatch; the rules refresh and the dismiss still
                // happen.
                if (plugins != null) {
                    CoreManager.INSTANCE.execute(new androidx.activity.RunnableDispatcher(21, plugins));
                }
                CoreManager.INSTANCE.queryUsefulRules();
                t_2.d = true;
                this.dialog.dismiss();
            }
            break;
            
            default: {
                HttpErr err = (HttpErr) value;
                // A 403 opens the VIP dialog in the dialog's own context; every other code passes
                // the download-failed string to t_2.J0.
                if (err.getCode() == 403) {
                    DialogUtils.INSTANCE.showNoVipCreateSourceDialog(this.dialog.getContext());
                } else {
                    t_2.J0(R.string.download_failed);
                }
            }
        }
    }
}
