/*
 * Shows the stored history of one notification class under a header styled from that class's
 * settings. initParams parses the "config" JSON extra into a NotifyClassAo and reads "historyId".
 * loadData posts a HistoryDetailTask for that id, and the resulting rows reach the adapter through
 * NotifyCursorCallback. initView styles the icon tint, a gradient title and a background chosen by
 * config.bt, or closes the page when config is missing. The swipe dialog is dismissed in
 * onDestroy, and a denied notification permission for request 20015 can raise a confirmation
 * dialog.
 */
package com.selvatia.one.ui.history.notify;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.ao.NotifyClassAo;
import com.selvatia.one.R;
import com.selvatia.one.view.MyListView;

import action.ActionDispatcher;
import action.TaskRunnable;
import app.dialog2.ConfirmDialog;
import app.dialog2.SwipeDialog;
import display.GradientFactory;
import app.ui.RoundRectGradientDrawable;
import app.callback.ActionCallback;
import image.ImageRequest;
import app.ui.list.ItemClickListener;
import app.listeners.ActionClickListener;
import app.notify.history.NotifyCursorAdapter;
import app.notify.history.NotifyCursorCallback;
import store.HistoryDetailTask;
import app.history.HistoryStore;
import theme.Logger;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;

public class NotifyHistoryActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public NotifyClassAo config;

    /**
     * Stays 0 when the intent carries no "historyId" extra.
     */
    public long historyId;

    public ImageView iconView;
    public TextView titleView;
    public ImageView appIcon;
    public FrameLayout backgroundLayout;
    public final Rect visibleRect = new Rect();

    public NotifyCursorAdapter adapter;
    public Cursor cursor;

    public SwipeDialog dialog;

    public final RoundRectGradientDrawable backgroundDrawable = new RoundRectGradientDrawable();

    @Override
    public void initParams() {
        // With no intent, config stays null and historyId stays 0, and initView then closes the
        // page.
        if (getIntent() != null) {
            config = (NotifyClassAo) StringUtils.fromJson(getIntent().getStringExtra("config"), NotifyClassAo.class);
            historyId = getIntent().getLongExtra("historyId", 0);
        }
    }

    @Override
    public void loadData() {
        HistoryStore store = HistoryStore.getInstance();
        NotifyCursorCallback callback = new NotifyCursorCallback(this);
        // historyId selects which history is loaded. The rows come back through the callback.
        store.post(new HistoryDetailTask(store, historyId, callback, 2));
    }

    @Override
    public void initView() {
        // Almost every step below reads config fields. The return stops them from running after
        // finish is called.
        if (config == null) {
            ToastUtils.showToastRes(R.string.toast_parameter_error);
            finish();
            return;
        }

        iconView = findViewById(R.id.icon_imageview);
        titleView = findViewById(R.id.title_textview);
        appIcon = findViewById(R.id.app_icon_imageview);
        backgroundLayout = findViewById(R.id.background_layout);

        iconView.setOnClickListener(new ActionClickListener(8, this));

        MyListView listView = findViewById(2131034330);
        adapter = new NotifyCursorAdapter(this, config);
        listView.setOnItemClickListener(new ItemClickListener(3, this));
        listView.setEmptyViewFromLayout(R.layout.layout_notify_widget_empty, false);
        listView.setAdapter(adapter);

        // The icon is hidden when config.bi is true.
        ViewUtils.setVisible(iconView, !config.bi);
        int ic = config.ic;
        // -131074 marks "use the theme's default tint"
        if (ic == -131074) {
            iconView.setImageTintList(ColorStateList.valueOf(Logger.getDefaultTint()));
        } else {
            iconView.setImageTintList(ColorStateList.valueOf(ic));
        }

        ViewUtils.setText(titleView, config.t);
        // The gradient is placed over the title's visible rectangle in its local coordinates, once
        // the title has been laid out.
        titleView.post(() -> {
            titleView.getLocalVisibleRect(visibleRect);
            Paint titlePaint = titleView.getPaint();
            // The shader uses config.tco and the rectangle's bounds. For a rectangle of
            // (0,0,300,48), the gradient spans those 300 by 48 pixels.
            Shader titleShader = GradientFactory.createShader(config.tco, visibleRect.left, visibleRect.top,
                    visibleRect.right, visibleRect.bottom);
            titlePaint.setShader(titleShader);
            // Redraws the title so the newly set shader is applied.
            titleView.invalidate();
        });

        // config.bt picks the background. With 2, an image from config.bd is loaded into appIcon,
        // which is shown only in that case. With 1, a gradient drawable from config.bco is drawn.
        // Any other value gives a plain grey that depends on night mode.
        boolean isImage = config.bt == 2;
        ViewUtils.setShown(appIcon, isImage);
        if (config.bt == 2) {
            ImageRequest request = new ImageRequest(config.bd);
            request.into(appIcon);
        } else if (config.bt == 1) {
            backgroundDrawable.configure(config.bco, null, 0, 0, 0,
                    0, 0);
            backgroundLayout.setBackground(backgroundDrawable);
            backgroundLayout.invalidate();
        } else {
            backgroundLayout.setBackgroundColor(StringUtils.isNightMode() ?
                    StringUtils.getColor(R.color.cpb_grey_800) : StringUtils.getColor(R.color.cpb_grey_200));
        }

        // Queued on the list's message queue, so it runs after initView returns.
        listView.post(new TaskRunnable(7, this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify_history;
    }

    @Override
    public void onDestroy() {
        // Dismissing before clearing the reference keeps the dialog window from staying attached
        // to the destroyed activity.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 20015 is handled. It counts as denied when the result array is empty or its
        // first result is not granted.
        if (requestCode == 20015 &&
                (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            // When no rationale should be shown after a denial, the system will not ask again, so
            // a confirmation dialog with the "go to enable" action is shown instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                String message = getString(R.string.text_notification_access_permission_required);
                String action = getString(R.string.text_go_to_enable);
                new ConfirmDialog((Context) this, getString(R.string.text_reminder), message, action,
                        (ActionCallback) new ActionDispatcher(22)).show();
            }
        }
    }

}
