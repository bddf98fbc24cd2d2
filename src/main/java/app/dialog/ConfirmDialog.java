/*
 * Bottom-sheet confirm dialog with a title, a message and confirm and cancel buttons; every
 * overload funnels into the ten-argument constructor, which fills the views and routes both
 * buttons through DialogButtonClickListener. Two separate switches govern cancelling: the fifth
 * argument only shows or hides the cancel button, while cancelEnabled is stored in the field and
 * decides whether back closes the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.callback.ActionCallback;

import okio.t_2;
import com.selvatia.one.R;

public final class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, String title, String content, ActionCallback confirmCallback) {
        this(context, title, content,  null, confirmCallback);
    }

    /**
     * Single-button notice: tip title and OK label, cancel button hidden, no confirm action.
     */
    public ConfirmDialog(Activity activity, String content) {
        this(activity, t_2.Q(R.string.dialog_tip_title), content,
            t_2.Q(R.string.dialog_ok), false, null,true, true, null, null);
    }

    public ConfirmDialog(Context context, String title, String content, String confirmText, ActionCallback confirmCallback) {
        this(context, title, content, confirmText, true, null, true, true, confirmCallback, null);
    }

    /**
     * Set from cancelEnabled, not from the cancelable parameter of the main constructor, which
     * shadows this field there.
     */
    private final boolean cancelable;

    public ConfirmDialog(Context context, String title, String content, String confirmText, String cancelText, com.airbnb.lottie.NoVipDialogAction confirmCallback, com.airbnb.lottie.NoVipDialogAction cancelCallback) {
        this(context, title, content, confirmText, true, cancelText, true, true, confirmCallback, cancelCallback);
    }

    /**
     * The resulting dialog cannot be closed by tapping outside or by back; only the buttons
     * dismiss it.
     */
    public ConfirmDialog(Context context, String title, String content, String confirmText, ActionCallback confirmCallback, int flag) {
        this(context, title, content, confirmText, true, null, false, false, confirmCallback, null);
    }

    public ConfirmDialog(Context context, String title, String content, String confirmText, boolean cancelable, String cancelText, boolean canceledOnTouchOutside, boolean cancelEnabled, ActionCallback confirmCallback, ActionCallback cancelCallback) {
        super(context);
        this.cancelable = cancelEnabled;
        setContentView(R.layout.dialog_bottom_alter);
        
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = -1;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        TextView titleView = findViewById(R.id.tv_bottom_title);
        TextView contentView = findViewById(R.id.tv_bottom_content);
        TextView confirmButton = findViewById(R.id.bt_bottom_sure);
        TextView cancelButton = findViewById(R.id.bt_bottom_cancel);
        // Index 0 marks confirm and 1 cancel; each button runs its callback, if any, and then
        // dismisses.
        confirmButton.setOnClickListener(new DialogButtonClickListener(this, confirmCallback, 0));
        cancelButton.setOnClickListener(new DialogButtonClickListener(this, cancelCallback, 1));
        contentView.setText(content);
        // When t_2.i0 accepts the title, the title row is removed from layout; the confirm and
        // cancel labels are replaced only when t_2.i0 rejects them, so the layout's own labels
        // stay otherwise.
        if (t_2.i0(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        if (!t_2.i0(confirmText)) {
            confirmButton.setText(confirmText);
        }
        if (!t_2.i0(cancelText)) {
            cancelButton.setText(cancelText);
        }
        // Here cancelable is the parameter, not the field.
        cancelButton.setVisibility(!cancelable ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onBackPressed() {
        if (cancelable) {
            super.onBackPressed();
        }
    }
}
