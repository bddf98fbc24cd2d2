/*
 * Applies edits from animation settings controls to ActionLottieActivity.lottieFo, and its default
 * branch hands a picked path on to UploadPartActivity. accept() switches on the action set at
 * construction. The Float branches for codes 1, 3, 5, 8, 10, 12 and 14 only store a truncated
 * value and do not call pushData(). Codes 7 and 16, and run(), do call pushData(). Code 16 handles
 * the source-type choice: indices 1 to 3 start an outside action and restore the selection with
 * setBt, while other indices set bt directly. Every remaining code expects a List of path strings.
 */
package app.ui.listener2;

import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.callback.ActionCallback;
import app.callback.ActionTrigger;
import app.callback.ResultConsumer;
import app.confirm.ConfirmAction;
import app.dialog.ConfirmDialog;

import com.selvatia.base.BaseApp;
import com.selvatia.one.R;
import com.selvatia.one.ui.main.part.base.UploadPartActivity;
import com.selvatia.one.ui.plugin.action.floats.effect.ActionLottieActivity;
import com.selvatia.one.view.dialog.DialogUtils;

import java.util.List;

import kotlinx.coroutines.v_2;

import okio.t_2;

import app.image.AppUtils;

public final class LottieSettingsListener implements ActionCallback, ActionTrigger, ResultConsumer {
    public final ActionLottieActivity activity;

    public final int action;

    public LottieSettingsListener(final ActionLottieActivity pActivity, int action) {
        activity = pActivity;
        this.action = action;
    }

    @Override
    public void run() {
        // The switch has only a default branch, so every action code pushes the current lottieFo.
        switch (action) {
            default -> {
                activity.pushData();
            }
        }
    }

    @Override
    public void accept(final Object pObject) {
        switch (action) {
            case 1 -> {
                final Float value = (Float)pObject;
                // The value truncates, so 40.6 stores 40, and no push follows in this branch.
                activity.lottieFo.so.y = value.intValue();
            }
            case 3 -> {
                final Float value = (Float)pObject;
                activity.lottieFo.so.x = value.intValue();
            }
            case 5 -> {
                final Float value = (Float)pObject;
                activity.lottieFo.so.a = value.intValue();
            }
            case 7 -> {
                // Of the field edits, only code 7 pushes right away and then calls
                // updateVisibility().
                activity.lottieFo.pt = (Integer)pObject;
                activity.pushData();
                activity.updateVisibility();
            }
            case 8 -> {
                final Float value = (Float)pObject;
                activity.lottieFo.dx = value.intValue();
            }
            case 10 -> {
                final Float value = (Float)pObject;
                activity.lottieFo.dy = value.intValue();
            }
            case 12 -> {
                final Float value = (Float)pObject;
                activity.lottieFo.so.w = value.intValue();
            }
            case 14 -> {
                final Float value = (Float)pObject;
                activity.lottieFo.so.h = value.intValue();
            }
            case 16 -> {
                final Integer index = (Integer)pObject;
                if (index != null) {
                    if (index.intValue() == 1) {
                        // One outcome of this check starts an ACTION_GET_CONTENT pick for
                        // application/json with request code 3101. The other outcome shows a
                        // ConfirmDialog carrying ConfirmAction(activity, 3).
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(BaseApp.instance,
                                "android.permission-group.STORAGE") != 0) {
                            final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("application/json");
                            activity.startActivityForResult(intent, 3101);
                        } else {
                            new ConfirmDialog(activity,
                                    t_2.Q(R.string.permission_title),
                                    t_2.Q(R.string.dialog_pick_file),
                                    t_2.Q(R.string.permission_grant),
                                    true,
                                    t_2.Q(R.string.dialog_pick_asset),
                                    true,
                                    true, new ConfirmAction(activity, 3),
                                    null).show();
                        }
                        // setBt receives the unchanged bt, so the selector returns to the current
                        // type after indices 1, 2 and 3, none of which is stored.
                        activity.setBt(activity.lottieFo.bt);
                    } else if (index.intValue() == 2) {
                        // Indices 2 and 3 open a web page through AppUtils.openUrl and leave
                        // lottieFo unchanged.
                        AppUtils.openUrl("https://lottiefiles.com/featured");
                        activity.setBt(activity.lottieFo.bt);
                    } else if (index.intValue() == 3) {
                        AppUtils.openUrl("https://www.iconfont.cn/");
                        activity.setBt(activity.lottieFo.bt);
                    } else {
                        // Any other index, including 0, becomes bt, and bd is cleared to an empty
                        // string before pushData().
                        activity.lottieFo.bt = index;
                        activity.lottieFo.bd = "";
                        activity.pushData();
                    }
                }
            }
            default -> {
                // The cast to List of String is unchecked, and get(0) throws
                // IndexOutOfBoundsException on an empty list. That throw comes after the progress
                // dialog has already been dismissed.
                final List<String> selected_paths = (List<String>)pObject;
                DialogUtils.INSTANCE.dismissProgress();
                activity.lottieFo.bd = selected_paths.get(0);
                // lottieFo, with the first path now in bd, goes through v_2.E0 into partData with
                // partType 30077. The settings screen finishes once UploadPartActivity has
                // started.
                final Intent intent = new Intent(activity, UploadPartActivity.class);
                intent.putExtra("partType", 30077);
                intent.putExtra("partData", v_2.E0(activity.lottieFo));
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
