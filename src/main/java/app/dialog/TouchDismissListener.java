/*
 * Touch handler for dismissing dialogs, where the mode chooses both the dialog type the target is
 * cast to and the gesture. Modes 0 and 2 let the touched view be dragged down and dismiss the
 * dialog once it is released more than 100 dp below its start, keeping the last raw Y in
 * BackGuardDialog.lastTouchY or NotifyDetailDialog.alpha. Mode 1 and any other mode dismiss a
 * PopupDialog on release.
 */
package app.dialog;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import app.prefs.DeviceInfo;

public final class TouchDismissListener implements View.OnTouchListener {

    private final int mode;
    private final Dialog target;
    
    public TouchDismissListener(Dialog target, int mode) {
        this.mode = mode;
        this.target = target;
    }
    
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            case 0: {
                // Drag the view downwards; dismiss when released far enough
                BackGuardDialog dialog = (BackGuardDialog) this.target;
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    dialog.lastTouchY = event.getRawY();
                } else if (action == MotionEvent.ACTION_MOVE) {
                    float deltaY = event.getRawY() - dialog.lastTouchY;
                    // Moves that would put the view above its starting top are dropped, so it only
                    // travels downward; the last Y still updates so the next delta starts fresh.
                    if (view.getY() + deltaY > 0) {
                        view.setY(view.getY() + deltaY);
                    }
                    dialog.lastTouchY = event.getRawY();
                }
                else if (action == MotionEvent.ACTION_UP) {
                    // The threshold is 100 dp converted to pixels; below it, the view animates
                    // back to 0 over 300 ms.
                    if (view.getY() > DeviceInfo.dpToPx(100)) {
                        dialog.dismiss();
                    } else {
                        view.animate().y(0).setDuration(300).start();
                    }
                }
            }
            break;
            
            case 1: {
                PopupDialog dialog = (PopupDialog) this.target;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dialog.dismiss();
                }
            }
            break;
            
            case 2: {
                // Same drag as mode 0, with NotifyDetailDialog.alpha holding the last raw Y; the
                // target must be a NotifyDetailDialog or this cast throws ClassCastException.
                NotifyDetailDialog dialog = (NotifyDetailDialog) this.target;
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    dialog.alpha = event.getRawY();
                } else if (action == MotionEvent.ACTION_MOVE) {
                    float deltaY = event.getRawY() - dialog.alpha;
                    if (view.getY() + deltaY > 0) {
                        view.setY(view.getY() + deltaY);
                    }
                    dialog.alpha = event.getRawY();
                }
                else if (action == MotionEvent.ACTION_UP) {
                    if (view.getY() > DeviceInfo.dpToPx(100)) {
                        dialog.dismiss();
                    } else {
                        view.animate().y(0).setDuration(300).start();
                    }
                }
            }
            break;
            
            default: {
                PopupDialog dialog = (PopupDialog) this.target;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dialog.dismiss();
                }
            }
        }
        // Every event is consumed, so the touched view's own click handling does not receive it.
        return true;
    }
}
