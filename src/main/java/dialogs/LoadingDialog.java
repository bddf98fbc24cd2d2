package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.selvatia.one.R;

/**
 * The shared progress dialog of DialogUtils: a spinner the user cannot dismiss by touching outside.
 */
public final class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
    }
}
