/*
 * Applies edits from GIF settings controls to the ActionGifActivity's gifFo and refreshes the
 * float through updateGifFloat(). accept() branches on the action fixed at construction. Code 0
 * handles the source-type choice, code 3 stores an Integer in pt and also refreshes control
 * visibility, and the remaining codes truncate a Float into one field. When code 0 receives index
 * 1, it starts an image/gif pick with request code 3101. Without storage permission it shows a
 * ConfirmDialog instead. The pick result comes back to the activity, not to this listener.
 */
package app.ui.listener2;

import android.content.Intent;

import app.account.PermissionUtils;
import app.callback.ActionCallback;
import app.callback.ActionTrigger;
import app.callback.ResultConsumer;
import app.confirm.ConfirmAction;
import app.dialog.ConfirmDialog;

import com.selvatia.one.ui.plugin.action.floats.effect.ActionGifActivity;

import okio.t_2;
import com.selvatia.one.R;

public final class GifSettingsListener implements ResultConsumer, ActionTrigger, ActionCallback {
    public final ActionGifActivity activity;

    public final int action;

    public GifSettingsListener(final ActionGifActivity pActivity, int action) {
        activity = pActivity;
        this.action = action;
    }

    @Override
    public void run() {
        activity.updateGifFloat();
    }

    @Override
    public void accept(final Object pO) {
        // Any action other than 0 to 9 falls to the default branch, which writes so.a from a
        // Float.
        switch (action) {
            case 0 -> {
                final Integer index = (Integer)pO;
                // A null index does nothing. Index 1 starts a file pick, and any other index is
                // stored as the type directly.
                if (index != null) {
                    if (index.intValue() == 1) {
                        if (PermissionUtils.hasStoragePermission()) {
                            final Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/gif");
                            activity.startActivityForResult(intent, 3101);
                        } else {
                            // Without the permission, the dialog is shown in place of the picker,
                            // and it receives ConfirmAction(activity, 4).
                            new ConfirmDialog(activity,
                                    t_2.Q(R.string.permission_title),
                                    t_2.Q(R.string.dialog_pick_gallery),
                                    t_2.Q(R.string.permission_grant),
                                    true,
                                    t_2.Q(R.string.dialog_pick_asset),
                                    true,
                                    true, new ConfirmAction(activity, 4),
                                    null).show();
                        }
                        // Picking a file keeps the current type selected
                        final int type = activity.gifFo.bt;
                        // Index 1 itself is never stored into bt. The selector is therefore set
                        // back to the bt index after either permission branch.
                        activity.typeSelection.setValue(type);
                    } else {
                        // bd is cleared to an empty string before the refresh, so the new bt is
                        // drawn without the earlier bd value.
                        activity.gifFo.bt = index;
                        activity.gifFo.bd = "";
                        activity.updateGifFloat();
                    }
                }
            }
            case 1 -> {
                final Float value = (Float)pO;
                // The Float truncates toward zero, so 3.8 stores 3.
                activity.gifFo.sp = value.intValue();
                activity.updateGifFloat();
            }
            case 2 -> {
                final Float value = (Float)pO;
                activity.gifFo.du = value.intValue();
                activity.updateGifFloat();
            }
            case 3 -> {
                // pt is stored straight from an Integer, unlike the Float branches. Only this code
                // also calls updateControlVisibility().
                activity.gifFo.pt = (Integer)pO;
                activity.updateGifFloat();
                activity.updateControlVisibility();
            }
            case 4 -> {
                final Float value = (Float)pO;
                activity.gifFo.dx = value.intValue();
                activity.updateGifFloat();
            }
            case 5 -> {
                final Float value = (Float)pO;
                activity.gifFo.dy = value.intValue();
                activity.updateGifFloat();
            }
            case 6 -> {
                final Float value = (Float)pO;
                activity.gifFo.so.w = value.intValue();
                activity.updateGifFloat();
            }
            case 7 -> {
                final Float value = (Float)pO;
                activity.gifFo.so.h = value.intValue();
                activity.updateGifFloat();
            }
            case 8 -> {
                final Float value = (Float)pO;
                activity.gifFo.so.y = value.intValue();
                activity.updateGifFloat();
            }
            case 9 -> {
                final Float value = (Float)pO;
                activity.gifFo.so.x = value.intValue();
                activity.updateGifFloat();
            }
            default -> {
                final Float value = (Float)pO;
                activity.gifFo.so.a = value.intValue();
                activity.updateGifFloat();
            }
        }
    }
}
