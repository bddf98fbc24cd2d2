/*
 * Hosts the settings screen for a floating bubble action and shows a live preview of it. initData
 * reads the ActionIo from intent extra "i" and parses the action's stored JSON into bubbleFo. If
 * there is no stored JSON it builds defaults from the types allowed for the event. initView then
 * binds every control either to a bubbleFo field or to a KvStore key, each with a handler that
 * receives this activity and an integer code. refreshLayout redraws bubbleView and shows or hides
 * the detail groups. initView reads bubbleFo and the type lists, so initData has to fill them
 * first.
 */
package com.selvatia.one.ui.plugin.action.floats.barrage;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.fo.BubbleFo;
import com.selvatia.core.floats.bubble.BubbleHelper;
import com.selvatia.core.floats.bubble.BubbleView;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.view.set.SetClick;
import com.selvatia.one.view.set.SetColor;
import com.selvatia.one.view.set.SetRadio;
import com.selvatia.one.view.set.SetSeekBar;
import com.selvatia.one.view.set.SetSwitch;

import app.barrage.BubbleClickListener;
import app.barrage.BubbleSettingHandler;
import app.barrage.BubbleTextHandler;
import common.Logger;
import app.dialog2.ConfirmDialog;
import permission.RuleText;
import app.settings.SettingHandler;
import app.util.KvStore;
import app.util.PackageUtils;
import app.util.ScreenUtils;
import app.util.StringUtils;
import app.util.UriFactory;
import app.util.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 浮窗设置界面 - 负责气泡样式、显示规则、车机模式等复杂配置。
 */
public class BubbleActivity extends BaseActivity {
    /**
     * Used both as list index 0, to pick the first allowed bubble type, and as the insertion
     * position for addAll in initView, which puts event-specific types ahead of the base ones.
     */
    public static final int DEFAULT_VALUE = 0;

    // 数据与配置对象
    public BubbleFo bubbleFo; // 浮窗样式配置
    public ActionCo actionCo; // 触发项配置
    
    /**
     * Filled from RuleText for the event type. When empty, initData takes no default bt and
     * initView offers only the base list.
     */
    public ArrayList<Integer> bubbleTypes; // 允许的浮窗样式
    /**
     * Same source as bubbleTypes. The first entry becomes the default tt and the second the
     * default ct.
     */
    public ArrayList<Integer> textTypes; // 允许的文本来源

    // UI 组件
    public BubbleView bubbleView; // 浮窗实体，用于实时预览
    public LinearLayout container; // 浮窗容器，处理左右对齐
    /**
     * Each group is shown only when its matching field holds one exact value; see refreshLayout.
     */
    public LinearLayout ttLayout, ctLayout, btLayout; // 各种类型下的细节设置组

    public SetRadio<Integer> ttRadio; // 文本来源选择
    public SetRadio<Integer> ctRadio; // 内容来源选择
    public SetRadio<Integer> btRadio; // 浮窗样式选择

    @Override
    public final void initData() {
        // A missing "i" extra leaves actionIo null, and the next line then throws
        // NullPointerException.
        ActionIo actionIo = (ActionIo) getIntent().getSerializableExtra("i");
        int eventType = actionIo.getEventType();
        actionCo = actionIo.getActionCo();
        
        // 根据事件源动态获取支持的展现样式
        bubbleTypes = RuleText.getBubbleTypes(eventType);
        textTypes = RuleText.getTextTypes(eventType);

        // 解析现有配置
        if (!StringUtils.isEmpty(actionCo.dataJson)) {
            // Stored JSON replaces the defaults entirely. If dataJson is empty or parsing returns
            // null, the block below builds a fresh BubbleFo.
            bubbleFo = (BubbleFo) StringUtils.fromJson(actionCo.dataJson, BubbleFo.class);
        }
        if (bubbleFo == null) {
            bubbleFo = new BubbleFo();
            // 默认选取第一个可用的样式
            if (StringUtils.isNotEmpty(bubbleTypes)) {
                // For example, bubbleTypes [2, 5] gives bt = 2. With an empty list, bt keeps
                // whatever the BubbleFo constructor set.
                bubbleFo.bt = bubbleTypes.get(DEFAULT_VALUE);
            }
            if (StringUtils.isNotEmpty(textTypes)) {
                // 默认选取前两个可用的文本来源
                bubbleFo.tt = textTypes.get(0);
                if (textTypes.size() > 1) {
                    // With a single allowed text type, only tt is set, and ct keeps its
                    // constructor value.
                    bubbleFo.ct = textTypes.get(1);
                }
            }
        }
    }

    @Override
    public final void initView() {
        // 1. 布局初始化
        bubbleView = findViewById(R.id.bv);
        bubbleView.setTag("BubbleView");
        container = findViewById(R.id.lot_container);
        ttLayout = findViewById(R.id.ll_layout_bubble_tt);
        ctLayout = findViewById(R.id.ll_layout_bubble_ct);
        btLayout = findViewById(R.id.ll_layout_bubble_bt);

        // 2. 顶部按钮绑定
        findViewById(R.id.action_left).setOnClickListener(new BubbleClickListener(this, 0));
        findViewById(R.id.action_right).setOnClickListener(new BubbleClickListener(this, 1));

        // 3. 样式与文本来源配置
        ArrayList<Integer> currentBubbleTypes = Logger.baseBubbleTypes();
        // The allowed types are inserted at index 0, ahead of the base list. With base [0, 1] and
        // allowed [3], the radio offers [3, 0, 1]. Duplicates are not removed.
        if (StringUtils.isNotEmpty(bubbleTypes)) currentBubbleTypes.addAll(DEFAULT_VALUE, bubbleTypes);
        btRadio = findViewById(R.id.sr_bt);
        // The initial selection comes from bubbleFo.bt, so a stored value that is missing from the
        // offered list is still passed in unchanged.
        btRadio.bind(StringUtils.getString(R.string.cc_82), bubbleFo.bt, currentBubbleTypes, new SettingHandler(11), new BubbleSettingHandler(this, 4));

        ArrayList<Integer> currentTextTypes = new ArrayList<>();
        // Text sources always end with 1 then 0, and the allowed types go in front. For example,
        // textTypes [4] gives [4, 1, 0]. ttRadio and ctRadio share this same list instance.
        currentTextTypes.add(1);
        currentTextTypes.add(0);
        if (StringUtils.isNotEmpty(textTypes)) currentTextTypes.addAll(DEFAULT_VALUE, textTypes);
        
        ttRadio = findViewById(R.id.sr_tt);
        ttRadio.bind(StringUtils.getString(R.string.cc_85), bubbleFo.tt, currentTextTypes, new SettingHandler(12), new BubbleSettingHandler(this, 5));
        
        ctRadio = findViewById(R.id.sr_ct);
        ctRadio.bind(StringUtils.getString(R.string.cc_80), bubbleFo.ct, currentTextTypes, new SettingHandler(13), new BubbleSettingHandler(this, 6));

        // 4. 文本设置集合(匹配标题)
        SetSeekBar tsSeekBar = findViewById(R.id.ssb_ts);
        // Within each handler class (BubbleTextHandler, BubbleSettingHandler, SettingHandler) the
        // codes used in this method never repeat, so a new control needs an unused code for its
        // handler class.
        tsSeekBar.bind(bubbleFo.ts, StringUtils.getString(R.string.tt_1), StringUtils.getString(R.string.dp), 10, 150, null, new BubbleTextHandler(this, 4));

        SetSeekBar tlsSeekBar = findViewById(R.id.ssb_tls);
        tlsSeekBar.bindDefault(bubbleFo.tls, StringUtils.getString(R.string.line), StringUtils.getString(R.string.cc_79), new BubbleTextHandler(this, 5));

        SetColor tcoSetColor = findViewById(R.id.sc_tco);
        tcoSetColor.bind(bubbleFo.tco, true, new BubbleTextHandler(this, 6));

        SetSeekBar tswSeekBar = findViewById(R.id.ssb_tsw);
        tswSeekBar.bind(bubbleFo.tsw, StringUtils.getString(R.string.tt_0), StringUtils.getString(R.string.cc_79), 0, 300, null, new BubbleTextHandler(this, 7));

        SetSeekBar tmxSeekBar = findViewById(R.id.ssb_tmx);
        // The upper bound scales with the device at 80% of screen width. A width of 1080 gives
        // 864.0, while the lower bound stays fixed at 150.
        tmxSeekBar.bind(bubbleFo.tmx, StringUtils.getString(R.string.min_w), StringUtils.getString(R.string.dp), 150, ScreenUtils.getScreenWidth() * 0.8F, null, new BubbleTextHandler(this, 8));

        // 5. 文本设置集合(匹配文本)
        SetSeekBar csSeekBar = findViewById(R.id.ssb_cs);
        csSeekBar.bind(bubbleFo.cs, StringUtils.getString(R.string.tt_1), StringUtils.getString(R.string.dp), 10, 150, null, new BubbleSettingHandler(this, 26));

        SetSeekBar clsSeekBar = findViewById(R.id.ssb_cls);
        clsSeekBar.bindDefault(bubbleFo.cls, StringUtils.getString(R.string.line), StringUtils.getString(R.string.cc_79), new BubbleSettingHandler(this, 27));

        SetColor ccoSetColor = findViewById(R.id.sc_cco);
        ccoSetColor.bind(bubbleFo.cco, true, new BubbleSettingHandler(this, 28));

        SetSeekBar cswSeekBar = findViewById(R.id.ssb_csw);
        cswSeekBar.bind(bubbleFo.csw, StringUtils.getString(R.string.tt_0), StringUtils.getString(R.string.cc_79), 0, 300, null, new BubbleSettingHandler(this, 29));

        SetSeekBar cmxSeekBar = findViewById(R.id.ssb_cmx);
        // Although cmx belongs to the content group, it reports through BubbleTextHandler code 0.
        // cml and the icon controls follow with codes 1 to 3.
        cmxSeekBar.bind(bubbleFo.cmx, StringUtils.getString(R.string.max_w), StringUtils.getString(R.string.dp), 150, ScreenUtils.getScreenWidth() * 0.8F, null, new BubbleTextHandler(this, 0));

        SetSeekBar cmlSeekBar = findViewById(R.id.ssb_cml);
        cmlSeekBar.bind(bubbleFo.cml, StringUtils.getString(R.string.max_l), StringUtils.getString(R.string.cc_76), 1, 5, null, new BubbleTextHandler(this, 1));

        // 6. 图标大小/角度
        SetSeekBar isSeekBar = findViewById(R.id.ssb_is);
        isSeekBar.bind(bubbleFo.is, StringUtils.getString(R.string.size), StringUtils.getString(R.string.dp), 0, 270, null, new BubbleTextHandler(this, 2));

        SetSeekBar irSeekBar = findViewById(R.id.ssb_ir);
        irSeekBar.bind(bubbleFo.ir, StringUtils.getString(R.string.angle), StringUtils.getString(R.string.cc_79), 0, 100, null, new BubbleTextHandler(this, 3));

        // 7. 气泡设置集合
        SetSeekBar bgaSeekBar = findViewById(R.id.ssb_bga);
        bgaSeekBar.bind(bubbleFo.bga, StringUtils.getString(R.string.cc_4), StringUtils.getString(R.string.cc_79), 0, 100, null, new BubbleSettingHandler(this, 21));

        SetSeekBar blrSeekBar = findViewById(R.id.ssb_blr);
        blrSeekBar.bind(bubbleFo.blr, StringUtils.getString(R.string.cc_5), StringUtils.getString(R.string.cc_79), 0, 200, null, new BubbleSettingHandler(this, 22));

        SetSeekBar brrSeekBar = findViewById(R.id.ssb_brr);
        brrSeekBar.bind(bubbleFo.brr, StringUtils.getString(R.string.cc_6), StringUtils.getString(R.string.cc_79), 0, 200, null, new BubbleSettingHandler(this, 23));

        SetColor bcoSetColor = findViewById(R.id.sc_bco);
        bcoSetColor.bind(bubbleFo.bco, true, new BubbleSettingHandler(this, 24));

        SetColor xcoSetColor = findViewById(R.id.sc_xco);
        xcoSetColor.bind(bubbleFo.xco, true, new BubbleSettingHandler(this, 25));

        SetSeekBar vpSeekBar = findViewById(R.id.ssb_vp);
        SetSeekBar hpSeekBar = findViewById(R.id.ssb_hp);
        SetSeekBar tisSeekBar = findViewById(R.id.ssb_tis);
        vpSeekBar.bind(bubbleFo.vp, StringUtils.getString(R.string.cc_31), StringUtils.getString(R.string.dp), 0, 70, null, new BubbleSettingHandler(this, 7));
        hpSeekBar.bind(bubbleFo.hp, StringUtils.getString(R.string.cc_20), StringUtils.getString(R.string.dp), 0, 100, null, new BubbleSettingHandler(this, 8));
        tisSeekBar.bind(bubbleFo.tis, StringUtils.getString(R.string.space), StringUtils.getString(R.string.dp), 0, 70, null, new BubbleSettingHandler(this, 9));

        SetSeekBar vmSeekBar = findViewById(R.id.ssb_tm);
        // Top and bottom margins run from -100 to 100 and the right margin from -200 to 200, so
        // negative offsets are valid values.
        vmSeekBar.bind(bubbleFo.tm, StringUtils.getString(R.string.top), StringUtils.getString(R.string.dp), -100, 100, null, new BubbleSettingHandler(this, 10));

        SetSeekBar bmSeekBar = findViewById(R.id.ssb_bm);
        bmSeekBar.bind(bubbleFo.bm, StringUtils.getString(R.string.bottom), StringUtils.getString(R.string.dp), -100, 100, null, new BubbleSettingHandler(this, 11));

        SetSeekBar lmSeekBar = findViewById(R.id.ssb_lm);
        lmSeekBar.bind(bubbleFo.lm, StringUtils.getString(R.string.cc_21), StringUtils.getString(R.string.dp), -100, 100, null, new BubbleSettingHandler(this, 12));

        SetSeekBar rmSeekBar = findViewById(R.id.ssb_rm);
        rmSeekBar.bind(bubbleFo.rm, StringUtils.getString(R.string.cc_38), StringUtils.getString(R.string.dp), -200, 200, null, new BubbleSettingHandler(this, 13));

        SetSwitch autoSetSwitch = findViewById(R.id.ss_au);
        autoSetSwitch.bind(bubbleFo.au, StringUtils.getString(R.string.cc_57), null, new BubbleSettingHandler(this, 0));

        SetSeekBar ftSeekBar = findViewById(R.id.ssb_ft);
        // ft and sec pass a SettingHandler as an extra callback, while fa passes null there.
        ftSeekBar.bind(bubbleFo.ft, StringUtils.getString(R.string.tct), StringUtils.getString(R.string.second), 0, 20, new SettingHandler(9), new BubbleSettingHandler(this, 1));

        SetSeekBar faSeekBar = findViewById(R.id.ssb_fa);
        faSeekBar.bind(bubbleFo.fa, StringUtils.getString(R.string.oty), StringUtils.getString(R.string.cc_79), 0, 100, null, new BubbleSettingHandler(this, 2));

        SetSeekBar secSeekBar = findViewById(R.id.ssb_sec);
        secSeekBar.bind(bubbleFo.sec, StringUtils.getString(R.string.floats_7), StringUtils.getString(R.string.second), 0, 100, new SettingHandler(10), new BubbleSettingHandler(this, 3));

        // 8. 演示组
        SetClick cpSetClick = findViewById(R.id.sc_cp);
        cpSetClick.setContent(StringUtils.getString(R.string.cc_33), null, new BubbleClickListener(this, 3));

        // 9. 功能开关组
        SetSwitch muSetSwitch = findViewById(R.id.ss_mu);
        // These switches read KvStore keys instead of bubbleFo, so they are not saved in this
        // action's JSON. Unset keys start as true.
        muSetSwitch.bind(KvStore.getBoolean("unread", true), StringUtils.getString(R.string.cc_89), null, new SettingHandler(20));

        SetSwitch adIsSetSwitch = findViewById(R.id.ss_ad_is);
        adIsSetSwitch.bind(KvStore.getBoolean("adis", true), StringUtils.getString(R.string.cc_53), null, new SettingHandler(21));

        SetSwitch merge2SetSwitch = findViewById(R.id.ss_merge2);
        merge2SetSwitch.bind(KvStore.getBoolean("merge2", true), StringUtils.getString(R.string.cc_58), null, new SettingHandler(22));

        SetSwitch mqSetSwitch = findViewById(R.id.ss_mq);
        mqSetSwitch.bind(KvStore.getBoolean("marquee", true), StringUtils.getString(R.string.cc_55), StringUtils.getString(R.string.cc_56), new SettingHandler(23));

        SetSeekBar mbSeekBar = findViewById(R.id.ssb_mb);
        // Maximum bubble count, starting at 3 when unset and limited to the range 1 to 8.
        mbSeekBar.bind(KvStore.getInt("MaxBubble", 3), StringUtils.getString(R.string.cc_63), StringUtils.getString(R.string.cc_75), 1, 8, null, new SettingHandler(24));

        SetRadio<Integer> bdSetRadio = findViewById(R.id.sr_bd);
        // Only 0 and 1 are offered, and an unset BubbleDirection shows as 0.
        bdSetRadio.bind(StringUtils.getString(R.string.cc_47), KvStore.getInt("BubbleDirection", 0), Arrays.asList(0, 1), new SettingHandler(25), new SettingHandler(26));

        // 10. 车机模式 (Android Auto)
        SetClick cmSetClick = findViewById(R.id.sc_cm);
        // Both the title and the summary switch on whether the projection package is installed,
        // and the check is made once for each.
        cmSetClick.setContent(PackageUtils.isInstalled("com.google.android.projection.gearhead") ? StringUtils.getString(R.string.cc_15) : StringUtils.getString(R.string.cc_17),
                PackageUtils.isInstalled("com.google.android.projection.gearhead") ? StringUtils.getString(R.string.cc_16) : StringUtils.getString(R.string.cc_18),
                new BubbleClickListener(this, 2));

        SetSwitch cm1SetSwitch = findViewById(R.id.ss_cm1);
        // car1 reads as false when the key was never written.
        cm1SetSwitch.bind(KvStore.getBoolean("car1", false), StringUtils.getString(R.string.cc_13), StringUtils.getString(R.string.cc_14), new BubbleSettingHandler(this, 16));

        // 11. 快捷操作矩阵
        SetRadio<Integer> opCSetRadio = findViewById(R.id.sor_c);
        // All six gesture radios share the option list from Logger.operationTypes() and start from
        // separate opX fields.
        opCSetRadio.bind(StringUtils.getString(R.string.op_c), bubbleFo.opC, Logger.operationTypes(), new SettingHandler(16), new BubbleSettingHandler(this, 17));
        SetRadio<Integer> opDSetRadio = findViewById(R.id.sor_d);
        opDSetRadio.bind(StringUtils.getString(R.string.op_d), bubbleFo.opD, Logger.operationTypes(), new SettingHandler(17), new BubbleSettingHandler(this, 18));
        SetRadio<Integer> opTSetRadio = findViewById(R.id.sor_t);
        opTSetRadio.bind(StringUtils.getString(R.string.op_t), bubbleFo.opT, Logger.operationTypes(), new SettingHandler(18), new BubbleSettingHandler(this, 19));
        SetRadio<Integer> opBSetRadio = findViewById(R.id.sor_b);
        opBSetRadio.bind(StringUtils.getString(R.string.op_b), bubbleFo.opB, Logger.operationTypes(), new SettingHandler(19), new BubbleSettingHandler(this, 20));
        SetRadio<Integer> opLSetRadio = findViewById(R.id.sor_l);
        opLSetRadio.bind(StringUtils.getString(R.string.op_l), bubbleFo.opL, Logger.operationTypes(), new SettingHandler(14), new BubbleSettingHandler(this, 14));
        SetRadio<Integer> opRSetRadio = findViewById(R.id.sor_r);
        opRSetRadio.bind(StringUtils.getString(R.string.op_r), bubbleFo.opR, Logger.operationTypes(), new SettingHandler(15), new BubbleSettingHandler(this, 15));

        // 12. 初始化预览状态
        refreshLayout();
    }

    /**
     * Only these two codes trigger the dialog, and always with flag false. From here, then, only
     * the not-installed dialog can appear.
     */
    public final void handleEvent(int eventCode) {
        // 特定事件码时弹出提示
        if (eventCode == 596842362
                || eventCode == 596842361) {
            showWarningDialog(false);
        }
    }

    /**
     * 根据配置刷新实时渲染区域及层级显示
     */
    public final void refreshLayout() {
        // --- 1. 容器方向逻辑 ---
        if (bubbleFo.pos == 1) {
            container.setGravity(Gravity.START);
        } else {
            container.setGravity(Gravity.END);
        }
        
        // --- 2. 数据绑定与视觉更新 ---
        bubbleView.applyStyle(bubbleFo);

        // --- 3. 当前样式对应配置项可见性控制 ---
        ViewUtils.setVisible(ttLayout, bubbleFo.tt == 1);
        ViewUtils.setVisible(ctLayout, bubbleFo.ct == 1);
        ViewUtils.setVisible(btLayout, bubbleFo.bt == 0);
    }

    /**
     * Keeps the model, the radio and the preview in step. Setting bt alone would leave the radio
     * showing the old choice and the groups unchanged.
     */
    public final void setBubbleType(int type) {
        bubbleFo.bt = type;
        btRadio.setValue(type);
        refreshLayout();
    }

    public final void showWarningDialog(boolean flag) {
        // Without the package, the first dialog is shown whatever the flag. With the package
        // installed, the second dialog appears only when flag is true, and nothing is shown
        // otherwise.
        if (!PackageUtils.isInstalled("com.google.android.projection.gearhead")) {
            new ConfirmDialog(this, 
                    StringUtils.getString(R.string.cc_23), StringUtils.getString(R.string.cc_24), StringUtils.getString(R.string.ok), 
                    new BubbleTextHandler(this, 10)).show();
        } else if (flag) {
            new ConfirmDialog(this, 
                    StringUtils.getString(R.string.cc_26), StringUtils.getString(R.string.cc_27), StringUtils.getString(R.string.cc_74), 
                    new SettingHandler(27)).show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On request 3101 with RESULT_OK, the returned URI is turned into a File. Its absolute
        // path is stored in bubbleFo.bd, and bt switches to 1 through setBubbleType.
        if (requestCode == 3101 && resultCode == Activity.RESULT_OK) {
            File file = UriFactory.toFile(data.getData());
            bubbleFo.bd = file.getAbsolutePath();
            setBubbleType(1);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clears every bubble tracked by BubbleHelper.INSTANCE each time this screen is paused.
        BubbleHelper.INSTANCE.clearAll();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_bubble;
    }
}
