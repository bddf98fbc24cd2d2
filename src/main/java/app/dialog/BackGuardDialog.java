/*
 * Base for bottom-sheet dialogs: the constructor inflates the given layout, pins a full-width
 * transparent window to the bottom with the bottom animation and the keyboard requested visible,
 * and can make the whole sheet draggable to dismiss.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import com.selvatia.one.R;

public abstract class BackGuardDialog extends Dialog {

    /**
     * Raw Y of the last touch, read and written by TouchDismissListener mode 0 to turn each move
     * into a vertical offset.
     */
    public float lastTouchY;
    /**
     * Always true, so back presses always reach the default handling.
     */
    private final boolean backEnabled = true;
    
    public BackGuardDialog(Context context, int layoutResId, boolean handleTouchDismiss) {
        super(context);
        setContentView(layoutResId);
        
        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = -1;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
        if (handleTouchDismiss) {
            // Mode 0 casts the target back to BackGuardDialog and drags the decor view down,
            // dismissing once it is released far enough.
            getWindow().getDecorView().setOnTouchListener(
                    new TouchDismissListener(this, 0));
        }
    }

    @Override
    public final void onBackPressed() {
        if (backEnabled) {
            super.onBackPressed();
        }
    }

}
