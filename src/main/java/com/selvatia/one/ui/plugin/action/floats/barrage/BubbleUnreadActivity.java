/*
 * Settings screen for the unread-count badge. initView loads the config from
 * BubbleNotificationHelper and binds each seek bar and color picker to a field of unreadConfig,
 * each with a BubbleUnreadHandler code and this activity. It ends by calling refreshView.
 * refreshView writes a random sample count into the config, aligns the container from the stored
 * "bhd" preference, and passes the config to unreadView. All style state lives in unreadConfig.
 */
package com.selvatia.one.ui.plugin.action.floats.barrage;

import android.view.Gravity;
import android.widget.LinearLayout;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.fo.BubbleUnreadFo;
import com.selvatia.core.floats.bubble.BubbleUnreadView;
import com.selvatia.one.R;
import com.selvatia.one.ui.plugin.action.config.DispatchClickListener;
import com.selvatia.one.view.set.SetColor;
import com.selvatia.one.view.set.SetSeekBar;

import app.barrage.BubbleUnreadHandler;
import app.geometry.BubbleNotificationHelper;
import app.prefs.PreferenceStore;
import app.util.StringUtils;

import java.util.Random;

/**
 * 消息气泡数字设置界面。
 */
public class BubbleUnreadActivity extends BaseActivity {
    /**
     * Fallback for the "bhd" preference, so an unset value aligns the preview to the end.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Created at the start of initView, before refreshView first uses it.
     */
    public Random random;
    public BubbleUnreadFo unreadConfig; // 消息气泡配置
    public BubbleUnreadView unreadView; // 数字气泡实体
    public LinearLayout container; // 浮窗容器

    @Override
    public final void initView() {
        // 1. 初始化基础组件
        random = new Random();
        // Loaded before any binding, because every control below takes its initial value from it.
        unreadConfig = BubbleNotificationHelper.getUnreadInfo();

        // 2. 视觉实体与容器配置
        unreadView = findViewById(R.id.bv);
        // Set fully opaque so the preview is drawn at full strength.
        unreadView.setAlpha(1f);
        container = findViewById(R.id.lot_container);

        // 3. 按钮事件绑定
        findViewById(R.id.action_left).setOnClickListener(new DispatchClickListener(5, this));

        // 4. 文本样式
        SetSeekBar tsSeekBar = findViewById(R.id.ssb_ts);
        // Codes 6 to 13 go to text and bubble styling and 0 to 5 to paddings and margins, with
        // none repeated. A new control therefore needs a fresh code.
        tsSeekBar.bind(unreadConfig.ts, StringUtils.getString(R.string.tt_1), StringUtils.getString(R.string.dp), 10, 150, null, new BubbleUnreadHandler(this, 6));

        SetSeekBar tlsSeekBar = findViewById(R.id.ssb_tls);
        tlsSeekBar.bindDefault(unreadConfig.tls, StringUtils.getString(R.string.line), StringUtils.getString(R.string.cc_79), new BubbleUnreadHandler(this, 7));

        SetColor tcoSetColor = findViewById(R.id.sc_tco);
        tcoSetColor.bind(unreadConfig.tco, true, new BubbleUnreadHandler(this, 8));

        SetSeekBar tswSeekBar = findViewById(R.id.ssb_tsw);
        tswSeekBar.bind(unreadConfig.tsw, StringUtils.getString(R.string.tt_0), StringUtils.getString(R.string.cc_79), 0, 300, null, new BubbleUnreadHandler(this, 9));

        // 5. 气泡样式
        SetSeekBar bgaSeekBar = findViewById(R.id.ssb_bga);
        bgaSeekBar.bind(unreadConfig.bga, StringUtils.getString(R.string.cc_4), StringUtils.getString(R.string.cc_79), 0, 100, null, new BubbleUnreadHandler(this, 10));

        SetSeekBar blrSeekBar = findViewById(R.id.ssb_blr);
        blrSeekBar.bind(unreadConfig.blr, StringUtils.getString(R.string.cc_5), StringUtils.getString(R.string.cc_79), 0, 200, null, new BubbleUnreadHandler(this, 11));

        SetSeekBar brrSeekBar = findViewById(R.id.ssb_brr);
        brrSeekBar.bind(unreadConfig.brr, StringUtils.getString(R.string.cc_6), StringUtils.getString(R.string.cc_79), 0, 200, null, new BubbleUnreadHandler(this, 12));

        SetColor bcoSetColor = findViewById(R.id.sc_bco);
        bcoSetColor.bind(unreadConfig.bco, true, new BubbleUnreadHandler(this, 13));

        // 6. 间距与边距
        SetSeekBar vpSeekBar = findViewById(R.id.ssb_vp);
        vpSeekBar.bind(unreadConfig.vp, StringUtils.getString(R.string.cc_31), StringUtils.getString(R.string.dp), 0, 70, null, new BubbleUnreadHandler(this, 0));

        SetSeekBar lpSeekBar = findViewById(R.id.ssb_lp);
        lpSeekBar.bind(unreadConfig.lp, StringUtils.getString(R.string.cc_34), StringUtils.getString(R.string.dp), 0, 70, null, new BubbleUnreadHandler(this, 1));

        SetSeekBar rpSeekBar = findViewById(R.id.ssb_rp);
        rpSeekBar.bind(unreadConfig.rp, StringUtils.getString(R.string.cc_37), StringUtils.getString(R.string.dp), 0, 70, null, new BubbleUnreadHandler(this, 2));

        SetSeekBar vmSeekBar = findViewById(R.id.ssb_vm);
        // The vertical margin runs from 0 to 150, while the left and right margins allow negative
        // values: -100 to 100 and -200 to 200.
        vmSeekBar.bind(unreadConfig.vm, StringUtils.getString(R.string.cc_36), StringUtils.getString(R.string.dp), 0, 150, null, new BubbleUnreadHandler(this, 3));

        SetSeekBar lmSeekBar = findViewById(R.id.ssb_lm);
        lmSeekBar.bind(unreadConfig.lm, StringUtils.getString(R.string.cc_21), StringUtils.getString(R.string.dp), -100, 100, null, new BubbleUnreadHandler(this, 4));

        SetSeekBar rmSeekBar = findViewById(R.id.ssb_rm);
        rmSeekBar.bind(unreadConfig.rm, StringUtils.getString(R.string.cc_38), StringUtils.getString(R.string.dp), -200, 200, null, new BubbleUnreadHandler(this, 5));

        // 7. 触发刷新逻辑
        refreshView();
    }

    /**
     * 随机产生预览数字并按设置调整容器对齐
     */
    public final void refreshView() {
        // nextInt(100) yields 0 to 99, so each refresh writes a new random count such as 42 into
        // the config.
        unreadConfig.num = random.nextInt(100);
        // A stored value of 1 aligns to the start; an unset or any other value aligns to the end.
        if (PreferenceStore.getInt("bhd", DEFAULT_VALUE) == 1) {
            container.setGravity(Gravity.START);
        } else {
            container.setGravity(Gravity.END);
        }
        // Called last, so the view receives the config with the new num already set.
        unreadView.setData(unreadConfig);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_bubble_unread;
    }
}
