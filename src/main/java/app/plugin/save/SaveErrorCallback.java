package app.plugin.save;

import com.selvatia.one.R;
import com.selvatia.one.view.dialog.DialogUtils;
import com.selvatia.repo.a.HttpErr;

import app.callback.ResultConsumer;
import okio.t_2;

/**
 * Error consumer when an existing plugin is saved. Mode 0 is the failed cover upload, which has no
 * completion callback, so it also closes the progress dialog. Mode 1 is the failed editPlugin,
 * whose ProgressDismisser closes it.
 */
public final class SaveErrorCallback implements ResultConsumer {
    public final int mode;

    public SaveErrorCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object p) {
        HttpErr err = (HttpErr) p;
        switch (mode) {
            case 0:
                DialogUtils.INSTANCE.dismissProgress();
                t_2.J0(R.string.update_failed);
                return;
            default:
                t_2.J0(R.string.update_failed);
                return;
        }
    }
}
