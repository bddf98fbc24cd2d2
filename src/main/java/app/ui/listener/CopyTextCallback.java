package app.ui.listener;

import com.selvatia.one.ui.plugin.action.access.CopyTextActivity;

import app.callback.ActionCallback;
import app.callback.ResultConsumer;

public final class CopyTextCallback implements ActionCallback, ResultConsumer {

    public final int kind;

    public final CopyTextActivity activity;

    public CopyTextCallback(final CopyTextActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                // Only a change away from a non-zero mode resets errorView and rebuilds. Repeated
                // taps in mode 0 do nothing.
                if (this.activity.mode != 0) {
                    this.activity.mode = 0;
                    this.activity.errorView.clearError();
                    this.activity.buildDescription();
                }
            } break;
            case 1: {
                CopyTextActivity.showEventTypeDialog(this.activity);
            } break;
            default: {
                CopyTextActivity.showEventTypeDialog(this.activity);
            } break;
        }
    }

    @Override
    public final void accept(final Object object) {
        switch(this.kind) {
           case 3: {
                // Unboxing throws on null or on a non-Integer value.
                this.activity.copyTextAo.i = (Integer) object;
                this.activity.buildDescription();
                // Choosing 0 opens the text dialog right after the description has been updated.
                if(this.activity.copyTextAo.i == 0) {
                    this.activity.showTextDialog();
                }
            } break;
            default: {
                this.activity.copyTextAo.t = (String) object;
                this.activity.buildDescription();
            } break;
        }
    }
}
