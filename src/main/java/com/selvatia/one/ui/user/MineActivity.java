/*
 * Shows the signed-in user's profile screen: name, membership status and remaining-time texts, a
 * round avatar and a fixed list of settings entries. initView binds the views first and then calls
 * refreshUserInfo, which writes into those fields. refreshUserInfo reads the stored expiry under
 * key "uu" and the avatar URL under "ue" from KvStore, and it runs again on every onResume.
 * initData and onResume issue ComRepo requests, and MineClickListener, MineItemClickListener and
 * MineActionCallback all receive this activity.
 */
package com.selvatia.one.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import account.Logger;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.repo.R;
import com.selvatia.repo.com.ComRepo;

import app.dialog2.InputDialog;
import image.ImageRequest;
import mineui.MineActionCallback;
import mineui.MineClickListener;
import mineui.MineItemClickListener;
import mineui.MineSettingsAdapter;
import storage.PrefsStore;
import action.TaskRunnable;
import app.image.transform.CircleBitmapTransformation;
import app.util.KvStore;
import app.util.MainHandler;
import app.util.StringUtils;
import app.util.ThreadMapHolder;
import app.util.ViewUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 我的页面Activity
 * 显示用户信息，提供各种设置和功能入口
 */
public class MineActivity extends BaseActivity {

    // 头像和昵称显示控件
    public ImageView avatarView;
    public TextView nameView, vipTimeView, vipStatusView;
    // VIP状态标志
    public boolean isVip = false;
    /**
     * Last avatar URL handed to the image loader. Starting from "" means the first refresh always
     * loads, because the URL chosen is never empty.
     */
    public String avatarUrl = "";

    @Override
    public final void initView() {
        // 设置每日一言文本
        ((TextView) findViewById(2131034658)).setText(KvStore.getStringWithDefault("rb", StringUtils.getString(R.string.default_saying)));
        // 获取各用户信息控件引用
        avatarView = findViewById(com.selvatia.one.R.color.primary_text_disabled_material_light);
        // These three fields are assigned before refreshUserInfo below, which writes text into
        // them.
        nameView = findViewById(2131034621);
        vipTimeView = findViewById(2131034630);
        vipStatusView = findViewById(2131034692);

        // 设置点击监听事件
        findViewById(2131034297).setOnClickListener(new MineClickListener(this, 0));
        // The two click targets share one listener class and are told apart by the codes 0 and 1.
        findViewById(com.selvatia.one.R.color.abc_primary_text_disable_only_material_dark).setOnClickListener(new MineClickListener(this, 1));

        // 刷新用户信息
        refreshUserInfo();

        // 设置项列表
        List<Integer> settingItems = new ArrayList<>();
        // Row order follows insertion order, so these nine item codes are handed to the adapter
        // exactly as listed.
        settingItems.add(1);
        settingItems.add(4);
        settingItems.add(6);
        settingItems.add(2);
        settingItems.add(9);
        settingItems.add(7);
        settingItems.add(5);
        settingItems.add(3);
        settingItems.add(8);

        // 初始化设置列表适配器
        MineSettingsAdapter adapter = new MineSettingsAdapter(settingItems);
        ListView mineSettingsListView = findViewById(2131034327);
        mineSettingsListView.setAdapter(adapter);
        // The listener receives the same adapter instance that backs the list.
        mineSettingsListView.setOnItemClickListener(new MineItemClickListener(this, adapter, 0));
    }

    /**
     * 刷新用户信息
     * 从本地存储获取并显示用户信息
     */
    public final void refreshUserInfo() {
        // 显示用户名
        ViewUtils.setText(this.nameView, Logger.getUserName());

        // 更新VIP状态显示
        PrefsStore prefs = KvStore.prefs;
        // A missing expiry reads as 0, so the remaining time is negative and the first branch is
        // taken.
        long expireTime = prefs.getLong("uu", 0L) - System.currentTimeMillis();
        String vipStatusText;
        // There are three cases: zero or less; positive up to the threshold, which shows the
        // expiry date; and above the threshold. Only the last case sets isVip to true.
        if (expireTime <= 0L) {
            this.isVip = false;
            vipStatusText = StringUtils.getString(com.selvatia.one.R.id.radio_top);
        } else if (expireTime <= 1581120000000L) {
            this.isVip = false;
            // 显示到期日期
            StringBuilder builder = new StringBuilder().append(StringUtils.getString(2131232115));
            // This re-reads the absolute expiry timestamp, not the remaining time, so the shown
            // date is the stored moment itself.
            long expireAt = prefs.getLong("uu", 0L);
            Map map = (Map) ThreadMapHolder.formats.get();
            DateFormat format = (SimpleDateFormat) map.get("yyyy-MM-dd");
            // On a miss, the format is created once and stored under its pattern, so later
            // refreshes reuse it.
            if (format == null) {
                format = new SimpleDateFormat("yyyy-MM-dd");
                map.put("yyyy-MM-dd", format);
            }
            vipStatusText = builder.append(format.format(new Date(expireAt))).toString();
        } else {
            this.isVip = true;
            vipStatusText = StringUtils.getString(2131232113);
        }
        ViewUtils.setText(this.vipStatusView, vipStatusText);

        // 更新VIP剩余时间显示
        long vipremain = prefs.getLong("uu", 0L) - System.currentTimeMillis();
        String vipTimeText;
        // The remaining time is computed again with the same three-way split, this time choosing
        // the duration label.
        if (vipremain <= 0L) {
            vipTimeText = StringUtils.getString(com.selvatia.one.R.id.sb_alpha);
        } else if (vipremain <= 1581120000000L) {
            vipTimeText = StringUtils.getString(2131232114);
        } else {
            vipTimeText = StringUtils.getString(2131232112);
        }
        ViewUtils.setText(this.vipTimeView, vipTimeText);

        // 头像地址为空或不是有效URL时使用默认头像
        String headurl = KvStore.getStringWithDefault("ue", "");
        // A null value, or one not starting with "http", falls back to the fixed URL below, so
        // headurl always starts with "http" after this check.
        if (headurl == null || !headurl.startsWith("http")) {
            headurl = "https://api.r10086.com/\u6a31\u9053\u968f\u673a\u56fe\u7247api\u63a5\u53e3.php?\u81ea\u9002\u5e94\u56fe\u7247\u7cfb\u5217=\u539f\u795e";
        }

        // 只有在URL变化时才重新加载头像
        if (!Objects.equals(this.avatarUrl, headurl)) {
            // The URL is stored before loading, so refreshing again with an unchanged URL skips
            // the reload.
            this.avatarUrl = headurl;
            ImageRequest req = new ImageRequest(headurl);
            // The circle transformation is attached before into() so the avatar is drawn round.
            req.transform(new CircleBitmapTransformation());
            req.into(this.avatarView);
        }
    }

    /**
     * 显示需要确认的操作对话框
     * @param message 对话框消息
     */
    public final void showConfirmDialog(String message) {
           // The four strings follow the message, and the last two arguments are callbacks on this
           // activity with codes 3 and 4.
           InputDialog confirmDialog = new InputDialog(this,
            message,
            StringUtils.getString(com.selvatia.one.R.id.bt_verify_code),
            StringUtils.getString(com.selvatia.one.R.id.app_name_view),

            StringUtils.getString(com.selvatia.one.R.id.app_name_view),
            StringUtils.getString(com.selvatia.one.R.id.setRoundTopRight),
            false,
            new MineActionCallback(this, 3),
            new MineActionCallback(this, 4)
        );

        confirmDialog.show();
    }

    /**
     * 打开指定的Activity
     * @param activityClass 要打开的Activity类
     */
    public final void openActivity(Class<? extends Activity> activityClass) {
        // This activity serves as the launch context.
        Intent intent = new Intent(MineActivity.this, activityClass);
        startActivity(intent);
    }

    @Override
    public final void initData() {
        // Both calls pass null where a callback could go, so their results are not handled here.
        ComRepo.INSTANCE.queryPayInfo(
            StringUtils.getUserId(),
            null
        );

        ComRepo.INSTANCE.getLookup("one_service", null, null, null);
        ComRepo.INSTANCE.getLookup("one_qq_group", null, null, null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 从服务器同步VIP时间
        ComRepo.INSTANCE.queryVipTime(new MineActionCallback(this, 0));
        // This runs right after the VIP-time request is issued, so it shows the values already
        // stored.
        refreshUserInfo(); // 在页面重新可见时刷新用户信息

        // The delayed task is posted only when Logger.isAgreed() is true, and it runs 500 ms later
        // on the main handler.
        if (Logger.isAgreed()) {
            MainHandler.mainHandler.postDelayed(new TaskRunnable(10, this), 500);
        }
    }

    @Override
    public final int getLayoutId() {
        return 2131099680;
    }
}
