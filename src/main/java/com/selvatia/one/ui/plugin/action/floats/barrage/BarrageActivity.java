/*
 * Edits the display settings of one action's barrage and shows each change at once in a preview
 * view. The action and its event type come from the "i" intent extra. initData parses the saved
 * JSON into config, or builds defaults, and resets values the event type cannot support. initView
 * then reads config, so initData must have run first, and binds every setting control to one
 * config field. refreshUi pushes config into the preview and toggles dependent controls. It runs
 * at the end of initView, from setBarrageType, and after an image file is picked in
 * onActivityResult, which stores the path and switches the content type to 1.
 */
package com.selvatia.one.ui.plugin.action.floats.barrage;

import android.content.Intent;
import android.widget.LinearLayout;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.fo.BarrageFo;
import com.selvatia.core.floats.barrage.BarrageView;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.view.set.SetColor;
import com.selvatia.one.view.set.SetRadio;
import com.selvatia.one.view.set.SetSeekBar;
import com.selvatia.one.view.set.SetSwitch;

import java.io.File;
import java.util.ArrayList;

import activity.ActivityHelper;
import app.barrage.BarrageClickListener;
import app.barrage.BarrageValueListener;
import logging.Logger;
import permission.RuleText;
import app.settings.SettingHandler;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;

/**
 * The option lists are raw ArrayLists whose elements are cast to int, so unchecked warnings are
 * silenced for the whole class.
 */
@SuppressWarnings("unchecked")
public class BarrageActivity extends BaseActivity {

    public static final int DEFAULT_TYPE = 0;
    public ActionCo action;
    public BarrageFo config;
    /**
     * Ids offered for the current event type; they become the leading choices of both the tip text
     * and info text radios, and the defaults for config.tt and config.ct.
     */
    public ArrayList ttOptions;
    /**
     * Ids offered for the current event type; they are placed ahead of the fixed content types in
     * the content radio and give the default config.bt.
     */
    public ArrayList btOptions;
    public BarrageView barrageView;
    public LinearLayout container;

    /**
     * Kept as a field so setBarrageType can move the selection when the type is changed from code
     * rather than from the radio.
     */
    public SetRadio<Integer> btRadio;
    public SetRadio<Integer> ctRadio;
    public SetRadio<Integer> ttRadio;

    public SetRadio<String> spRadio;

    /**
     * These three are fields because refreshUi shows or hides them depending on config.rh.
     */
    public SetSeekBar spdSeekBar;
    public SetSeekBar msdSeekBar;
    public SetSeekBar masSeekBar;

    @Override
    public final void initData() {
        // The extra must be an ActionIo; if it is absent, the next line throws a
        // NullPointerException.
        ActionIo pd = (ActionIo) getIntent().getSerializableExtra("i");
        int eventType = pd.getEventType();

        action = pd.getActionCo();
        btOptions = RuleText.getNonBitmapVarIds(eventType);
        ttOptions = RuleText.getSelectableVarIds(eventType);

        //初始化数据
        if (!StringUtils.isEmptyText(action.dataJson)) {
            // A blank dataJson skips parsing, and a parse that yields null is handled below by
            // building defaults.
            config = (BarrageFo) StringUtils.fromJson(action.dataJson, BarrageFo.class);
        }

        // Defaults take the first content option for bt, and the first and second text options for
        // tt and ct. With ttOptions [A, B] this gives tt = A and ct = B; with only [A], ct keeps
        // the BarrageFo default.
        if (config == null) { //初始化参数
            config = new BarrageFo();
            if (StringUtils.isNotEmptyList(btOptions)) {
                config.bt = (int) btOptions.get(0);
            }

            if (StringUtils.isNotEmptyList(ttOptions)) {
                config.tt = (int) ttOptions.get(0);
                if (ttOptions.size() > 1) {
                    config.ct = (int) ttOptions.get(1);
                }
            }
        }

        //校验参数
        if (StringUtils.isEmptyList(btOptions) && config.bt > 732000) {
            config.bt = 3;
            config.bd = ""; //清空图片路径
        }

        // The same check applies to both text fields: without text options, values above 732000
        // reset to 0 and their data is nulled.
        if (StringUtils.isEmptyList(ttOptions)) {
            if (config.tt > 732000) {
                config.tt = 0;
                config.td = null;
            }
            if (config.ct > 732000) {
                config.ct = 0;
                config.cd = null;
            }
        }
    }

    @Override
    public final void initView() {
        barrageView = findViewById(R.id.barrage);
        container = findViewById(R.id.container);
        // All three buttons share one listener class and are told apart only by the index 0, 1 or
        // 2.
        findViewById(R.id.sublet_btn).setOnClickListener(new BarrageClickListener(this, 0));
        findViewById(R.id.ss_btn).setOnClickListener(new BarrageClickListener(this, 1));
        findViewById(R.id.url_btn).setOnClickListener(new BarrageClickListener(this, 2));

        // addAll(0, …) inserts at the front and changes the list returned by Logger in place. For
        // example, options [X, Y] before fixed types [T1, T2] give [X, Y, T1, T2].
        ArrayList<Integer> btArrays = Logger.getBarrageTypes();
        if (StringUtils.isNotEmptyList(btOptions)) {
            btArrays.addAll(0, btOptions);
        }

        btRadio = findViewById(R.id.bt_r);
        // Across this method, each BarrageValueListener index from 0 to 29 is used exactly once,
        // so a new control needs a fresh index.
        btRadio.bind(StringUtils.getString(R.string.content), config.bt, btArrays, new SettingHandler(5), new BarrageValueListener(this, 20));

        // One list serves both the tip and info radios. The fixed choices 1 and 0 come last, so
        // ttOptions [X] yields [X, 1, 0].
        ArrayList<Integer> ta = new ArrayList<>();
        ta.add(1);
        ta.add(0);
        if (StringUtils.isNotEmptyList(ttOptions)) {
            ta.addAll(0, ttOptions);
        }
        ttRadio = findViewById(R.id.tt_r);
        ttRadio.bind(StringUtils.getString(R.string.tip_text), config.tt, ta, new SettingHandler(6), new BarrageValueListener(this, 21));

        ctRadio = findViewById(R.id.ct_r);
        ctRadio.bind(StringUtils.getString(R.string.info_text), config.ct, ta, new SettingHandler(7), new BarrageValueListener(this, 22));

        //初始化前缀
        ArrayList<String> pA = new ArrayList<>();
        // The candidates are the literal prefix strings, and config.sp is passed as the current
        // selection among them.
        pA.add(":");
        pA.add(" ");
        pA.add(" \ud83d\udce3 ");
        pA.add("-1");
        pA.add("");
        spRadio = findViewById(R.id.sp_r);
        spRadio.bind(StringUtils.getString(R.string.customize_prefix), config.sp, pA, new SettingHandler(8), new BarrageValueListener(this, 23));

        //初始化文字
        SetSeekBar tsSeekBar = findViewById(R.id.ts_bar);
        // Text size is limited to 10–150 px; bindDefault below takes no explicit range.
        tsSeekBar.bind(config.ts, StringUtils.getString(R.string.auto_adjust), StringUtils.getString(R.string.px), 10.0F, 150.0F, null, new BarrageValueListener(this, 0));

        SetSeekBar lsSeekBar = findViewById(R.id.ls_bar);
        lsSeekBar.bindDefault(config.ls, StringUtils.getString(R.string.default_text), StringUtils.getString(R.string.percentage), new BarrageValueListener(this, 1));

        SetColor tcoSetColor = findViewById(R.id.tco_view);
        tcoSetColor.bind(config.tco, true, new BarrageValueListener(this, 2));

        SetSeekBar tswSetColor = findViewById(R.id.tsw_bar);
        tswSetColor.bind(config.tsw, StringUtils.getString(R.string.text_shadow_width), StringUtils.getString(R.string.px), 0.0F, 50.0F, null, new BarrageValueListener(this, 3));

        SetColor tSco = findViewById(R.id.t_sco_view);
        tSco.bind(config.tSco, true, new BarrageValueListener(this, 4));

        //初始化背景
        SetSeekBar baSeekBar = findViewById(R.id.ba_bar);
        baSeekBar.bind(config.ba, StringUtils.getString(R.string.transparency), StringUtils.getString(R.string.percentage), 0.0F, 100.0F, null, new BarrageValueListener(this, 15));

        SetSeekBar brSeekBar = findViewById(R.id.br_bar);
        brSeekBar.bind(config.br, StringUtils.getString(R.string.gradual), StringUtils.getString(R.string.px), 0.0F, 100.0F, null, new BarrageValueListener(this, 16));

        SetColor bcoSetColor = findViewById(R.id.bco_view);
        bcoSetColor.bind(config.bco, true, new BarrageValueListener(this, 17));

        SetSeekBar boSeekBar = findViewById(R.id.bsw_bar);
        boSeekBar.bind(config.bsw, StringUtils.getString(R.string.background_shadow_width), StringUtils.getString(R.string.px), 0.0F, 50.0F, null, new BarrageValueListener(this, 18));

        SetColor bSco = findViewById(R.id.b_sco_view);
        bSco.bind(config.bSco, true, new BarrageValueListener(this, 19));

        //初始化图片
        SetSeekBar ilSeekBar = findViewById(R.id.is_bar);
        ilSeekBar.bindDefault(config.is, StringUtils.getString(R.string.image_spacing), StringUtils.getString(R.string.percentage), new BarrageValueListener(this, 11));

        SetSeekBar isSeekBar = findViewById(R.id.ibs_bar);
        isSeekBar.bind(config.ibs, StringUtils.getString(R.string.image_size), StringUtils.getString(R.string.px), 10.0F, 300.0F, null, new BarrageValueListener(this, 12));

        SetSeekBar irSeekBar = findViewById(R.id.ibr_bar);
        // Brightness runs from 0 to 111 percent, unlike the 0–100 range of the other percentage
        // bars.
        irSeekBar.bind(config.ibr, StringUtils.getString(R.string.brightness), StringUtils.getString(R.string.percentage), 0.0F, 111.0F, null, new BarrageValueListener(this, 13));

        SetColor bSetColor = findViewById(R.id.ico_view);
        bSetColor.bind(config.ico, true, new BarrageValueListener(this, 14));

        //初始化公共
        SetSeekBar vpSeekBar = findViewById(R.id.vp_bar);
        SetSeekBar ssSeekBar = findViewById(R.id.ss_bar);
        SetSeekBar msSeekBar = findViewById(R.id.ms_bar);
        SetSeekBar vmSeekBar = findViewById(R.id.vm_bar);
        SetSeekBar hmSeekBar = findViewById(R.id.hm_bar);
        SetSeekBar esSeekBar = findViewById(R.id.es_bar);

        vpSeekBar.bind(config.vp, StringUtils.getString(R.string.vertical), StringUtils.getString(R.string.px), 0.0F, 50.0F, null, new BarrageValueListener(this, 5));
        ssSeekBar.bind(config.ss, StringUtils.getString(R.string.start_spacing), StringUtils.getString(R.string.px), 0.0F, 50.0F, null, new BarrageValueListener(this, 6));
        msSeekBar.bind(config.ms, StringUtils.getString(R.string.middle_spacing), StringUtils.getString(R.string.px), 0.0F, 50.0F, null, new BarrageValueListener(this, 7));
        esSeekBar.bind(config.es, StringUtils.getString(R.string.open_animation), StringUtils.getString(R.string.px), 0.0F, 50.0F, null, new BarrageValueListener(this, 8));
        vmSeekBar.bind(config.vm, StringUtils.getString(R.string.vertical_margin), StringUtils.getString(R.string.px), 0.0F, 50.0F, null, new BarrageValueListener(this, 9));
        hmSeekBar.bind(config.hm, StringUtils.getString(R.string.horizontal), StringUtils.getString(R.string.px), 0.0F, 50.0F, null, new BarrageValueListener(this, 10));

        msdSeekBar = findViewById(R.id.msd_bar);
        masSeekBar = findViewById(R.id.mas_bar);
        SetSwitch rhSetSwitch = findViewById(R.id.rh_stc);
        spdSeekBar = findViewById(R.id.spd_bar);
        // Only spd is visible when rh is on, and msd and mas only when it is off, as set in
        // refreshUi.
        spdSeekBar.bind(config.spd, StringUtils.getString(R.string.speed), StringUtils.getString(R.string.percentage), 0.0F, 100.0F, null, new BarrageValueListener(this, 24));
        rhSetSwitch.bind(config.rh, StringUtils.getString(R.string.region_hiding), null, new BarrageValueListener(this, 25));
        msdSeekBar.bind(config.msd, StringUtils.getString(R.string.Adjust_in_time), StringUtils.getString(R.string.percentage), 0.0F, 100.0F, null, new BarrageValueListener(this, 26));
        masSeekBar.bind(config.mas, StringUtils.getString(R.string.max_speed), StringUtils.getString(R.string.percentage), 0.0F, 100.0F, null, new BarrageValueListener(this, 27));

        SetSeekBar sc1SetSeekBar = findViewById(R.id.sc1_bar);
        SetSeekBar sc2SetSeekBar = findViewById(R.id.sc2_bar);
        // Contrast and saturation are limited to 50–150 percent.
        sc1SetSeekBar.bind(config.sc1, StringUtils.getString(R.string.contrast), StringUtils.getString(R.string.percentage), 50.0F, 150.0F, null, new BarrageValueListener(this, 28));
        sc2SetSeekBar.bind(config.sc2, StringUtils.getString(R.string.saturation), StringUtils.getString(R.string.percentage), 50.0F, 150.0F, null, new BarrageValueListener(this, 29));

        // This runs once after binding so the preview and visibility match the loaded config
        // before the user changes anything.
        refreshUi();
    }

    public final void refreshUi() {
        //初始化隐藏
        ViewUtils.setVisible(spdSeekBar, config.rh);
        ViewUtils.setVisible(masSeekBar, !config.rh);
        ViewUtils.setVisible(msdSeekBar, !config.rh);
        //刷新弹幕
        barrageView.setData(config);
        //切换列表
        ViewUtils.setVisible(container, config.bt == 0);
    }

    /**
     * config is written before refreshUi runs, so the preview and container visibility reflect the
     * new type.
     */
    public final void setBarrageType(int type) {
        config.bt = type;
        btRadio.setValue(type);
        refreshUi();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_barrage;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result means no file came back for this request, and nothing changes.
        File f = ActivityHelper.getResultFile(requestCode, resultCode, data);
        if (f != null) {
            // The limit is 300 × 1024 = 307200 bytes, with a file of exactly that size accepted; a
            // larger one only shows a toast and leaves config unchanged.
            if (f.length() <= 300 * 1024) {
                config.bd = f.getAbsolutePath();
                setBarrageType(1);
            } else {
                ToastUtils.showToastRes(R.string.picture_not_more_300k);
            }
        }
    }
}
