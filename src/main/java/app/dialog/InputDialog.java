/*
 * Centered text input dialog whose confirm button passes this dialog, the numeric flag and the
 * result callback to DialogButtonListener. Tapping outside does not close it, and the field takes
 * focus once the dialog is created.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import app.callback.ResultConsumer;

import okio.t_2;
import com.selvatia.one.R;

public final class InputDialog extends Dialog {

    public InputDialog(Context context, String input, ResultConsumer confirmCallback) {
        this(context, input, confirmCallback, false);
    }

    /**
     * Assigned in the constructor before onCreate runs, which relies on it being non-null.
     */
    public final EditText input;

    public InputDialog(Context context, String input, ResultConsumer confirmCallback, boolean numeric) {
        super(context);
        setContentView(R.layout.dialog_center_input);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = -1;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(false);
        TextView titleView = findViewById(R.id.tv_input_title);
        this.input = findViewById(R.id.et_input);
        TextView confirmButton = findViewById(R.id.tv_input_confirm);
        if (numeric) {
            // Numeric mode accepts signed decimals, swaps in the numeric title and caps the text
            // at 9 characters, e.g. -1234.567.
            this.input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            titleView.setText(R.string.input_dialog_title);
            this.input.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(9)
            });
        }
        if (t_2.g0(null)) {
            titleView.setText(null);
        }
        // When t_2.g0 accepts the initial text, it is filled in and the cursor is placed after its
        // last character.
        if (t_2.g0(input)) {
            this.input.setText(input);
            this.input.setSelection(this.input.getText().length());
        }
        if (t_2.g0(null)) {
            this.input.setHint(null);
        }
        if (t_2.g0(null)) {
            confirmButton.setHint(null);
        }
        confirmButton.setOnClickListener(new DialogButtonListener(this, numeric, confirmCallback, 3));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the field focus when the dialog is first created.
        this.input.requestFocus();
    }
}
