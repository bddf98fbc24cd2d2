/*
 * Shows the stored history list for one notification configuration and styles the screen from that
 * configuration. initParams reads the configuration and a history id from the launching intent.
 * initView reads notifyConfig, so initParams must run first; if the config is null it shows an
 * error toast and finishes. Otherwise it wires the list and adapter, tints the icon, applies a
 * gradient to the title, sets the background, and posts loadData. loadData queues a NotifyTask
 * carrying historyId and a refresher bound to this activity.
 */
package com.selvatia.one.ui.main.history.notify;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.widget.StrokedGradientDrawable;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.ao.NotifyClassAo;
import com.selvatia.one.R;
import com.selvatia.one.view.MyListView;

import app.listener2.ItemClickDispatcher;

import app.dialog.ConfirmDialog;
import app.dialog.NotifyDetailDialog;

import notifyhistory.NotifyCursorAdapter;
import notifyhistory.NotifyHistoryRefresher;

import kotlinx.coroutines.v_2;

import app.db.NotifyTask;
import app.db.DbManager;

import okio.AppHelper;

import app.image.AppUtils;
import app.image.ImageRequest;

import app.action2.MultiCallback;

public class NotifyHistoryActivity extends BaseActivity {
    public static final int NONE = 0;
    public ImageView iconView;
    public TextView titleView;
    public ImageView backgroundImage;
    public FrameLayout container;
    public NotifyDetailDialog permissionDialog;
    public NotifyClassAo notifyConfig;
    public long historyId;
    public NotifyCursorAdapter adapter;
    /**
     * Reused bounds buffer that the posted title callback fills, then passes to the shader
     * factory.
     */
    public final Rect visibleRect = new Rect();
    /**
     * One drawable kept for the activity's lifetime; only the bt == 1 branch sets its gradient and
     * installs it on the container.
     */
    public final StrokedGradientDrawable shaderDrawable = new StrokedGradientDrawable();
    public Cursor cursor;

    @Override
    public final int getLayoutId() {
        return R.layout.notify_history;
    }

    @Override
    public final void loadData() {
        DbManager dbManager = DbManager.getInstance();
        // historyId is 0 when the intent lacked the extra or there was no intent, and that 0 is
        // passed to the task unchanged.
        dbManager.execute(new NotifyTask(dbManager, historyId, new NotifyHistoryRefresher(this), 2));
    }

    @Override
    public final void initParams() {
        // With no intent both fields keep their defaults, a null config and a 0 id, so initView
        // will close the screen.
        if (getIntent() != null) {
            String config = getIntent().getStringExtra("config");
            notifyConfig = v_2.j0(config, NotifyClassAo.class);
            historyId = getIntent().getLongExtra("historyId", 0L);
        }
    }

    @Override
    public final void initView() {
        // Null here means there was no intent or v_2.j0 returned null; nothing below can run
        // without the config, so the activity exits before touching any view.
        if (notifyConfig == null) {
            AppHelper.showToastRes(R.string.error_data);
            finish();
            return;
        }
        iconView = findViewById(R.id.expand_collapse);
        titleView = findViewById(R.id.history_title);
        backgroundImage = findViewById(R.id.history_cover);
        container = findViewById(R.id.history_container);
        iconView.setOnClickListener(v -> finish());
        MyListView listView = findViewById(R.id.history_czb);
        adapter = new NotifyCursorAdapter(this, notifyConfig);
        listView.setOnItemClickListener(new ItemClickDispatcher(1, this));
        // The empty placeholder is attached only when none is set yet, so an existing empty view
        // is kept.
        if (listView.emptyView == null) {
            listView.attachEmptyView(LayoutInflater.from(listView.getContext()).inflate(R.layout.view_empty_notify, null), false);
        }
        listView.setAdapter(adapter);
        v_2.b0(iconView, !notifyConfig.bi);
        int iconColor = notifyConfig.ic;
        // -131074 表示未设置颜色，使用主题色
        if (iconColor == -131074) {
            // For the unset colour value the tint comes from v_2.U() rather than from the config.
            iconView.setImageTintList(ColorStateList.valueOf(v_2.U()));
        } else {
            iconView.setImageTintList(ColorStateList.valueOf(iconColor));
        }
        v_2.G0(titleView, notifyConfig.t);
        // The title gradient is sized to the title's local visible rect as measured once the
        // title has been laid out.
        titleView.post(() -> {
            titleView.getLocalVisibleRect(visibleRect);
            titleView.getPaint().setShader(AppUtils.createShader(notifyConfig.tco, visibleRect.left,
                    visibleRect.top, visibleRect.right, visibleRect.bottom));
            titleView.invalidate();
        });
        v_2.K0(backgroundImage, notifyConfig.bt == 2);
        // The value of bt picks the background. At 2, bd is loaded into the cover image. At 1, the
        // container gets the bco gradient. Any other value gives a plain body colour, chosen by
        // v_2.h0() between the night and day resources.
        if (notifyConfig.bt == 2) {
            new ImageRequest(notifyConfig.bd).into(backgroundImage);
        } else if (notifyConfig.bt == 1) {
            shaderDrawable.setGradient(notifyConfig.bco, null, 0, 0, 0, 0,
                    0);
            container.setBackground(shaderDrawable);
            container.invalidate();
        } else {
            container.setBackgroundColor(v_2.h0() ? v_2.z(R.color.def_night_body)
                    : v_2.z(R.color.def_body));
        }
        // Posting queues the query to run after the current message, once the adapter set above is
        // attached.
        listView.post(this::loadData);
    }

    @Override
    public final void onDestroy() {
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        // Clearing the reference after dismissing keeps the destroyed activity from holding the
        // dialog.
        permissionDialog = null;
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 20015 is handled; an empty grantResults array, as when the request is
        // interrupted, is treated the same as a denial.
        if (requestCode == 20015) {
            if (grantResults.length <= 0 || grantResults[0] !=
                    PackageManager.PERMISSION_GRANTED) {
                // The rationale check exists only from API 23, so on older versions a denial shows
                // nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // After a denial, a false rationale usually means the system will not show the
                    // prompt again, so the dialog offers the manual route instead.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        new ConfirmDialog(this, getString(R.string.require_auth),
                                getString(R.string.info_manual_auth),
                                getString(R.string.go_open), new MultiCallback(28)
                        ).show();
                    }
                }
            }
        }
    }
}
