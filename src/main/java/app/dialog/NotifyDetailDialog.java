/*
 * Shows one stored notification record at the bottom of the screen, drawn by a NotifyListAdapter
 * over a one-item list, and wires buttons to actions on it. The control button's label depends on
 * whether the notification is still in the memory cache. This matches NotifyActionListener code 0,
 * which sends the live intent or else launches the app. The delete, copy, permission and app
 * buttons use other NotifyActionListener codes. The apply button and touches on the root view go
 * to listeners given this dialog.
 */
package app.dialog;

import com.selvatia.one.R;
import android.app.Dialog;
import android.content.Context;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import app.bubble.ActionClickListener;
import app.callback.ActionCallback;
import app.prefs.MemoryCache;
import com.selvatia.core.bean.ao.NotifyClassAo;
import com.selvatia.one.R;
import com.selvatia.core.bean.po.NotifyPo;
import com.selvatia.one.ui.main.history.notify.NotifyHistoryActivity;
import com.selvatia.one.ui.plugin.action.config.NotifyListAdapter;
import notifyhistory.NotifyHistoryRefresher;

import java.util.Collections;

public final class NotifyDetailDialog extends Dialog {
    public static final int DEFAULT_STATE = 0;
    /**
     * Kept as the activity so NotifyActionListener can cast it to Activity for the permission
     * request.
     */
    public final Context context;
    public final NotifyPo notify;
    public final ActionCallback callback;
    public float alpha;

    public NotifyDetailDialog(
            NotifyHistoryActivity context,
            NotifyClassAo classAo,
            NotifyPo notify,
            NotifyHistoryRefresher callback) {
        super(context);
        this.context = context;
        this.notify = notify;
        this.callback = callback;
        setContentView(R.layout.dialog_notify_detail);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.GlobalWindowAnimation);
            window.setBackgroundDrawableResource(R.drawable.rect_dialog_main);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
        View rootView = findViewById(R.id.root_view);
        ListView listView = findViewById(R.id.list_view);
        // Collections.singletonList gives an immutable one-element list, so the adapter shows only
        // this record.
        NotifyListAdapter adapter = new NotifyListAdapter(classAo, Collections.singletonList(notify), true);
        listView.setAdapter(adapter);
        TextView controlButton = findViewById(R.id.btn_control);
        // The label is chosen once here; if the notification leaves the cache while the dialog is
        // open the label stays, but the click listener checks the cache again.
        StatusBarNotification current =
                (StatusBarNotification) MemoryCache.getNotifyCache().get(notify.sbnKey);
        if (current == null) {
            controlButton.setText(R.string.notify_open_app);
        } else {
            controlButton.setText(R.string.notify_open);
        }
        controlButton.setOnClickListener(new NotifyActionListener(this, 0));
        findViewById(R.id.des_btn).setOnClickListener(new NotifyActionListener(this, 1));
        findViewById(R.id.btn_apply).setOnClickListener(
                new ActionClickListener(11, this, listView));
        findViewById(R.id.copy_btn).setOnClickListener(new NotifyActionListener(this, 2));
        findViewById(R.id.permission_btn).setOnClickListener(new NotifyActionListener(this, 3));
        findViewById(R.id.app_btn).setOnClickListener(new NotifyActionListener(this, 4));
        rootView.setOnTouchListener(new TouchDismissListener(this, 2));
    }
}
