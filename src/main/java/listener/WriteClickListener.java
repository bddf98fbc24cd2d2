package listener;

import android.view.View;
import android.widget.EditText;

import com.selvatia.one.R;
import com.selvatia.one.ui.main.history.NfcWriteActivity;

import app.dialog.ConfirmDialog;
import okio.t_2;

/**
 * Write button of the NFC writer (kind 1): keeps the entered text as the text to write and shows
 * the dialog that waits for a tag; NfcWriteActivity.onNewIntent writes it and closes the dialog.
 */
public final class WriteClickListener implements View.OnClickListener {
    public final int kind;
    public final NfcWriteActivity activity;
    public final EditText input;

    public WriteClickListener(int kind, NfcWriteActivity activity, EditText input) {
        this.kind = kind;
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        String text = input.getText() == null ? "" : input.getText().toString();
        if (text.isEmpty()) {
            t_2.J0(R.string.input_text_empty);
            return;
        }
        activity.setPendingText(text);
        ConfirmDialog dialog = new ConfirmDialog(activity, t_2.Q(R.string.dialog_nfc_message_waiting));
        activity.setDialog(dialog);
        dialog.show();
    }
}
