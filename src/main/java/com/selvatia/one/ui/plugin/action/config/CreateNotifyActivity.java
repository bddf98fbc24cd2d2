/*
 * Edits a notification style for an action. initParams takes an ActionIo from the launching intent
 * and fills notifyClass from the action's dataJson, or uses a fresh NotifyClassAo. initView binds
 * the settings controls to notifyClass fields, each with a handler or listener that carries its
 * own integer tag. refreshViews is the shared redraw path: it reads notifyClass to set control
 * visibility, the preview list size, the icon tint, the title gradient and the background.
 * onActivityResult feeds a chosen image file back into notifyClass and redraws, and initParams
 * must run before initView because the binds read notifyClass.
 */
package com.selvatia.one.ui.plugin.action.config;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.image.AppUtils;
import app.image.ImageRequest;
import app.widget.StrokedGradientDrawable;
import com.selvatia.one.R;
import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.ao.NotifyClassAo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.po.NotifyPo;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.ui.main.mine.MineResultHandler;
import com.selvatia.one.view.set.SetClick;
import com.selvatia.one.view.set.SetColor;
import com.selvatia.one.view.set.SetRadio;
import com.selvatia.one.view.set.SetSeekBar;
import com.selvatia.one.view.set.SetSingleColor;
import com.selvatia.one.view.set.SetSwitch;
import kotlinx.coroutines.v_2;
import okio.t_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 创建通知
 */
public class CreateNotifyActivity extends BaseActivity {

    public static final int ZERO = 0;
    /**
     * Scratch rectangle reused by the posted title-gradient task in refreshViews; each run
     * overwrites it before the shader reads it.
     */
    public final Rect visibleRect = new Rect();
    /**
     * One drawable reused for the bt == 1 background; refreshViews sets its gradient from bco
     * again on each call instead of allocating a new one.
     */
    public final StrokedGradientDrawable backgroundDrawable = new StrokedGradientDrawable();

    // 当前编辑的通知样式
    public NotifyClassAo notifyClass;
    /**
     * Action taken from the intent's ActionIo; its dataJson is the source that notifyClass is read
     * from.
     */
    public ActionCo actionCo;
    // 历史Id
    public long historyId;
    // true：展开显示多条通知预览
    public boolean expanded;
    // 通知预览列表
    public final ArrayList<NotifyPo> notifyList = new ArrayList<>();
    // 示例通知
    public NotifyPo notifyPo;
    /**
     * Preview list adapter built on notifyList itself, so fillNotifies changes what it shows; its
     * styleHash records the notifyClass hash it last drew with.
     */
    public NotifyListAdapter adapter;
    // 背景类型选择
    public SetRadio typeRadio;
    // 背景颜色选择
    public SetColor colorPicker;
    // 标题
    public TextView previewText;
    // 图标
    public ImageView iconView;
    public SetSingleColor singleColorPicker;
    // 预览区域（背景大图）
    public ImageView backgroundImage;
    /**
     * Root frame whose background refreshViews sets for bt 1 and for the fallback case.
     */
    public FrameLayout backgroundFrame;
    public ScrollView scrollView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_create_notify;
    }

    @Override
    public final void initParams() {
        // Precondition: the intent carries an ActionIo under key "i"; without it actionIo is null
        // and the call below throws. historyId falls back to -1 when the "historyId" extra is
        // absent.
        final Intent intent = getIntent();
        final ActionIo actionIo = (ActionIo) intent.getSerializableExtra("i");
        historyId = intent.getLongExtra("historyId", -1L);

        actionCo = actionIo.getActionCo();
        final String data = actionCo.dataJson;
        // notifyClass is assigned from v_2.j0 only when t_2.i0(data) is false; the null check
        // below covers both the skipped case and a null result, so notifyClass is never null after
        // initParams.
        if (!t_2.i0(data)) {
            notifyClass = (NotifyClassAo) v_2.j0(actionCo.dataJson, NotifyClassAo.class);
        }
        if (notifyClass == null) {
            notifyClass = new NotifyClassAo();
        }
    }

    @Override
    public final void initView() {
        scrollView = findViewById(R.id.sv_notify_settings);
        final View buttonPart = findViewById(R.id.bt_save_action);
        // Click tags 0 and 1 go to the save and test buttons, and tag 2 is used below for the icon
        // row, all through CreateNotifyClickListener.
        buttonPart.setOnClickListener(new CreateNotifyClickListener(this, 0));
        final View buttonAll = findViewById(R.id.bt_test_action);
        buttonAll.setOnClickListener(new CreateNotifyClickListener(this, 1));
        // 图标
        iconView = findViewById(R.id.iv_notify_icon);
        // 标题
        previewText = findViewById(R.id.tv_notify_preview);
        // 背景
        backgroundImage = findViewById(R.id.iv_background);
        backgroundFrame = findViewById(R.id.fl_root);

        scrollView = findViewById(R.id.sv_notify_settings);

        final ListView listView = findViewById(R.id.lv_notify_class);
        // The list holds one preview before the adapter is built around it; refreshViews grows it
        // to 20 only while expanded is true.
        fillNotifies(1);
        adapter = new NotifyListAdapter(notifyClass, notifyList, false);
        listView.setAdapter(adapter);

        final SetClick setIcon = findViewById(R.id.sc_notify_icon);
        setIcon.bind(t_2.Q(R.string.notify_icon_label), null, new CreateNotifyClickListener(this, 2));
        final SetSwitch unifyIcon = findViewById(R.id.ss_unify_icon);
        // The switch starts from notifyClass.bi; refreshViews passes !bi to v_2.b0 for both
        // singleColorPicker and iconView, so this value drives both.
        unifyIcon.bind(notifyClass.bi, t_2.Q(R.string.notify_show_icon), null,
                new CreateNotifyHandler(this, 0));
        final SetColor titleColor = findViewById(R.id.sc_title_color);
        titleColor.bind(notifyClass.tco, false, new CreateNotifyHandler(this, 1));
        singleColorPicker = findViewById(R.id.ssc_notify_single_color);
        singleColorPicker.bind(notifyClass.ic, t_2.Q(R.string.notify_icon_color),
                new CreateNotifyHandler(this, 2));
        // 背景类型选择
        typeRadio = findViewById(R.id.sr_notify_type);
        // The radio offers 0, 1 and 2 for bt, matching the three background branches in
        // refreshViews: 2 loads the image at bd, 1 uses a gradient from bco, any other value a
        // theme color. The radio's handler tag is 20 and colorPicker's is 21.
        typeRadio.bind(t_2.Q(R.string.notify_button_type), notifyClass.bt,
                Arrays.asList(0, 1, 2),
                new MineResultHandler(20),
                new CreateNotifyHandler(this, 20));
        // 背景颜色
        colorPicker = findViewById(R.id.sc_notify_background_color);
        colorPicker.bind(notifyClass.bco, false, new CreateNotifyHandler(this, 21));
        final SetSeekBar bgAlpha = findViewById(R.id.sk_background_alpha);
        bgAlpha.bind(notifyClass.iBa, t_2.Q(R.string.notify_background_alpha),
                t_2.Q(R.string.unit_percent), 0f, 100f, null,
                new CreateNotifyHandler(this, 3));
        final SetSeekBar cornerLT = findViewById(R.id.sk_corner_left_top);
        // The four corner seek bars share bounds 0 to 500 px and handler tags 4 to 7, one per
        // field rlt, rlb, rrt and rrb.
        cornerLT.bind(notifyClass.rlt, t_2.Q(R.string.corner_left_top),
                t_2.Q(R.string.unit_px), 0f, 500f, null,
                new CreateNotifyHandler(this, 4));
        final SetSeekBar cornerLB = findViewById(R.id.sk_corner_left_bottom);
        cornerLB.bind(notifyClass.rlb, t_2.Q(R.string.corner_left_bottom),
                t_2.Q(R.string.unit_px), 0f, 500f, null,
                new CreateNotifyHandler(this, 5));
        final SetSeekBar cornerRT = findViewById(R.id.sk_corner_right_top);
        cornerRT.bind(notifyClass.rrt, t_2.Q(R.string.corner_right_top),
                t_2.Q(R.string.unit_px), 0f, 500f, null,
                new CreateNotifyHandler(this, 6));
        final SetSeekBar cornerRB = findViewById(R.id.sk_corner_right_bottom);
        cornerRB.bind(notifyClass.rrb, t_2.Q(R.string.corner_right_bottom),
                t_2.Q(R.string.unit_px), 0f, 500f, null,
                new CreateNotifyHandler(this, 7));
        final SetColor btColor = findViewById(R.id.sc_back_color);
        btColor.bind(notifyClass.iBco, false, new CreateNotifyHandler(this, 8));

        final SetSeekBar titleWidth = findViewById(R.id.sk_title_width);
        // Title rows use handler tags 14 to 19; width ranges up to 300, size up to 170 and the
        // remaining rows up to 100.
        titleWidth.bind(notifyClass.tis, t_2.Q(R.string.notify_title_width),
                t_2.Q(R.string.unit_px), 0f, 300f, null,
                new CreateNotifyHandler(this, 14));
        final SetSeekBar titleSize = findViewById(R.id.sk_title_size);
        titleSize.bind(notifyClass.ts, t_2.Q(R.string.notify_title_size),
                t_2.Q(R.string.unit_px), 0f, 170f, null,
                new CreateNotifyHandler(this, 15));
        final SetSeekBar titleWeight = findViewById(R.id.sk_title_weight);
        titleWeight.bind(notifyClass.tsw, t_2.Q(R.string.notify_title_weight),
                t_2.Q(R.string.unit_px), 0f, 100f, null,
                new CreateNotifyHandler(this, 16));
        final SetSeekBar titleLetter = findViewById(R.id.sk_title_letter_spacing);
        titleLetter.bind(notifyClass.tls, t_2.Q(R.string.notify_title_letter_spacing),
                t_2.Q(R.string.unit_px), 0f, 100f, null,
                new CreateNotifyHandler(this, 17));
        final SetSeekBar titleOpacity = findViewById(R.id.sk_title_opacity);
        titleOpacity.bind(notifyClass.ta, t_2.Q(R.string.text_opacity),
                t_2.Q(R.string.unit_percent), 0f, 100f, null,
                new CreateNotifyHandler(this, 18));
        final SetColor titleTextColor = findViewById(R.id.sc_title_text_color);
        titleTextColor.bind(notifyClass.tTco, false, new CreateNotifyHandler(this, 19));

        final SetSeekBar contentSize = findViewById(R.id.sk_content_size);
        // Content rows use handler tags 9 to 13, with size up to 170 and the others up to 100.
        contentSize.bind(notifyClass.cs, t_2.Q(R.string.notify_content_size),
                t_2.Q(R.string.unit_px), 0f, 170f, null,
                new CreateNotifyHandler(this, 9));
        final SetSeekBar contentLetter = findViewById(R.id.sk_content_letter_spacing);
        contentLetter.bind(notifyClass.csw, t_2.Q(R.string.notify_content_letter_spacing),
                t_2.Q(R.string.unit_px), 0f, 100f, null,
                new CreateNotifyHandler(this, 10));
        final SetSeekBar contentWeight = findViewById(R.id.sk_content_weight);
        contentWeight.bind(notifyClass.cls, t_2.Q(R.string.notify_content_weight),
                t_2.Q(R.string.unit_px), 0f, 100f, null,
                new CreateNotifyHandler(this, 11));
        final SetSeekBar contentOpacity = findViewById(R.id.sk_content_opacity);
        contentOpacity.bind(notifyClass.ca, t_2.Q(R.string.text_opacity),
                t_2.Q(R.string.unit_percent), 0f, 100f, null,
                new CreateNotifyHandler(this, 12));
        final SetColor contentTextColor = findViewById(R.id.sc_content_text_color);
        contentTextColor.bind(notifyClass.cTco, false, new CreateNotifyHandler(this, 13));

        final SetSeekBar assistSize = findViewById(R.id.sk_assist_size);
        // Handler tags continue from 22 to 29 through the assist rows and the first two date rows.
        assistSize.bind(notifyClass.ais, t_2.Q(R.string.notify_assist_size),
                t_2.Q(R.string.unit_px), 0f, 300f, null,
                new CreateNotifyHandler(this, 22));
        final SetSeekBar assistSX = findViewById(R.id.sk_assist_shadow_x);
        assistSX.bind(notifyClass.as, t_2.Q(R.string.text_size),
                t_2.Q(R.string.unit_px), 0f, 170f, null,
                new CreateNotifyHandler(this, 23));
        final SetSeekBar assistSW = findViewById(R.id.sk_assist_stroke_width);
        assistSW.bind(notifyClass.asw, t_2.Q(R.string.text_stroke_width),
                t_2.Q(R.string.unit_px), 0f, 100f, null,
                new CreateNotifyHandler(this, 24));
        final SetSeekBar assistLS = findViewById(R.id.sk_assist_letter_spacing);
        assistLS.bind(notifyClass.als, t_2.Q(R.string.text_letter_spacing),
                t_2.Q(R.string.unit_px), 0f, 100f, null,
                new CreateNotifyHandler(this, 25));
        final SetSeekBar assistPa = findViewById(R.id.sk_assist_padding);
        assistPa.bind(notifyClass.aa, t_2.Q(R.string.text_opacity),
                t_2.Q(R.string.unit_percent), 0f, 100f, null,
                new CreateNotifyHandler(this, 26));
        final SetColor assistTextColor = findViewById(R.id.sc_assist_text_color);
        assistTextColor.bind(notifyClass.aTco, false,
                new CreateNotifyHandler(this, 27));

        final SetSeekBar dateSize = findViewById(R.id.sk_date_size);
        dateSize.bind(notifyClass.ms, t_2.Q(R.string.text_size),
                t_2.Q(R.string.unit_px), 0f, 170f, null,
                new CreateNotifyHandler(this, 28));
        final SetSeekBar dateWeight = findViewById(R.id.sk_date_weight);
        dateWeight.bind(notifyClass.msw, t_2.Q(R.string.text_stroke_width),
                t_2.Q(R.string.unit_px), 0f, 100f, null,
                new CreateNotifyHandler(this, 29));
        final SetSeekBar dateOp = findViewById(R.id.sk_date_opacity);
        // From here on the callbacks are CreateNotifyListener instances tagged 0 to 11, a separate
        // series from the CreateNotifyHandler tags above.
        dateOp.bind(notifyClass.ma, t_2.Q(R.string.text_opacity), t_2.Q(R.string.unit_percent), 0f, 100f,
                null, new CreateNotifyListener(this, 0));
        final SetSeekBar dateLS = findViewById(R.id.sk_date_letter_spacing);
        dateLS.bind(notifyClass.mls, t_2.Q(R.string.text_letter_spacing), t_2.Q(R.string.unit_px), 0f, 100f,
                null, new CreateNotifyListener(this, 1));
        final SetColor dateTextColor = findViewById(R.id.sc_date_text_color);
        dateTextColor.bind(notifyClass.mTco, false, new CreateNotifyListener(this, 2));

        final SetSeekBar barSize = findViewById(R.id.sk_bar_size);
        barSize.bind(notifyClass.bm, t_2.Q(R.string.notify_bar_size), t_2.Q(R.string.unit_px), 0f, 100f,
                null, new CreateNotifyListener(this, 3));
        final SetSeekBar dwPadding = findViewById(R.id.sk_divider_padding);
        dwPadding.bind(notifyClass.hm, t_2.Q(R.string.notify_divider_padding), t_2.Q(R.string.unit_px), 0f, 100f,
                null, new CreateNotifyListener(this, 4));
        final SetSeekBar identityGap = findViewById(R.id.sk_identity_gap);
        identityGap.bind(notifyClass.hp, t_2.Q(R.string.notify_identity_gap), t_2.Q(R.string.unit_px), 0f, 100f,
                null, new CreateNotifyListener(this, 5));
        final SetSeekBar tabShowWidth = findViewById(R.id.sk_tab_show_width);
        tabShowWidth.bind(notifyClass.tp, t_2.Q(R.string.notify_tab_show_width), t_2.Q(R.string.unit_px), 0f, 100f,
                null, new CreateNotifyListener(this, 6));
        final SetSeekBar sbtWidth = findViewById(R.id.sk_button_tab_width);
        sbtWidth.bind(notifyClass.bp, t_2.Q(R.string.notify_tab_width), t_2.Q(R.string.unit_px), 0f, 100f,
                null, new CreateNotifyListener(this, 7));
        final SetSeekBar stcHeight = findViewById(R.id.sk_button_tab_height);
        stcHeight.bind(notifyClass.sbt, t_2.Q(R.string.notify_tab_height), t_2.Q(R.string.unit_px), 0f, 100f,
                null, new CreateNotifyListener(this, 8));
        final SetSeekBar hideButtonOp = findViewById(R.id.sk_hide_button_opacity);
        hideButtonOp.bind(notifyClass.stc, t_2.Q(R.string.notify_hide_button_opacity), t_2.Q(R.string.unit_px), 0f,
                100f, null, new CreateNotifyListener(this, 9));
        final SetSeekBar cancelButtonOp = findViewById(R.id.sk_cancel_button_opacity);
        cancelButtonOp.bind(notifyClass.sca, t_2.Q(R.string.notify_cancel_button_opacity), t_2.Q(R.string.unit_px), 0f,
                100f, null, new CreateNotifyListener(this, 10));
        final SetSeekBar iconButtonOp = findViewById(R.id.sk_icon_button_opacity);
        iconButtonOp.bind(notifyClass.sia, t_2.Q(R.string.notify_icon_button_opacity), t_2.Q(R.string.unit_px), 0f,
                100f, null, new CreateNotifyListener(this, 11));

        // Runs once, after every control is bound, since refreshViews reads colorPicker,
        // singleColorPicker, scrollView and adapter.
        refreshViews();
    }

    /**
     * 根据当前样式刷新控件与通知预览（展开时显示更多预览）
     */
    public final void refreshViews() {
        JsonVisibility:
        {
            // colorPicker receives bt == 1 and singleColorPicker receives !bi, so both follow the
            // current style on each refresh.
            v_2.K0(colorPicker, notifyClass.bt == 1);
            v_2.b0(singleColorPicker, !notifyClass.bi);
        }
        // 展开时显示 20 条预览并隐藏设置区域
        if (expanded) {
            // The size checks make each toggle act once. While expanded, the list is refilled to
            // 20 and the settings scroll view hidden only if it does not already hold 20.
            // Collapsing refills to 1 and shows the scroll view again. Repeated refreshes in the
            // same state skip the refill.
            if (notifyList.size() != 20) {
                fillNotifies(20);
                scrollView.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        } else if (notifyList.size() != 1) {
            fillNotifies(1);
            scrollView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
        // 样式变化时才刷新预览列表
        final int hashCode = notifyClass.hashCode();
        // The list is redrawn for a style change only when notifyClass.hashCode() differs from
        // adapter.styleHash; the adapter also receives the current notifyClass object as its
        // style.
        if (hashCode != adapter.styleHash) {
            adapter.styleHash = hashCode;
            adapter.style = notifyClass;
            adapter.notifyDataSetChanged();
        }

        v_2.b0(iconView, !notifyClass.bi);
        // 特殊值：使用默认着色
        if (notifyClass.ic == -131074) {
            iconView.setImageTintList(ColorStateList.valueOf(v_2.P()));
        } else {
            // Any ic other than -131074 is passed straight to ColorStateList.valueOf as an ARGB
            // color int.
            iconView.setImageTintList(ColorStateList.valueOf(notifyClass.ic));
        }

        // 标题
        v_2.G0(previewText, notifyClass.t);
        // The gradient bounds come from the title's visible area once the title has been laid
        // out, so they follow the title's current size.
        previewText.post(() -> {
            // The shader is built from tco and the title's visible bounds at the time the posted
            // task runs.
            previewText.getLocalVisibleRect(visibleRect);
            previewText.getPaint().setShader(AppUtils.createShader(notifyClass.tco,
                    visibleRect.left, visibleRect.top, visibleRect.right, visibleRect.bottom));
            previewText.invalidate();
        });

        // The background image view receives bt == 2, the same test the branch below uses to load
        // bd into it.
        v_2.K0(backgroundImage, notifyClass.bt == 2);
        if (notifyClass.bt == 2) {
            // onActivityResult sets bd to an absolute file path; it is loaded through ImageRequest
            // on every refresh while bt is 2.
            new ImageRequest(notifyClass.bd).loadInto(backgroundImage);
        } else if (notifyClass.bt == 1) {
            // bco goes into the reused drawable as its gradient argument, with the remaining
            // arguments null and zero, and the drawable then replaces the frame background.
            backgroundDrawable.setGradient(notifyClass.bco, null, 0, 0, 0, 0, 0);
            backgroundFrame.setBackground(backgroundDrawable);
            backgroundFrame.invalidate();
        } else {
            // Any bt other than 1 or 2, including 0, ends here with a plain color:
            // R.color.dark_background when v_2.h0() is true, otherwise R.color.background.
            backgroundFrame.setBackgroundColor(v_2.h0()
                    ? v_2.z(R.color.dark_background)
                    : v_2.z(R.color.background));
        }
    }

    /**
     * 填充通知预览
     *
     * @param count 需要填充的预览数量
     */
    public final void fillNotifies(int count) {
        // Clearing first makes count the exact final size; a count of 0 or less leaves the list
        // empty.
        notifyList.clear();
        // Only one NotifyPo is ever built, on the first pass of the first call, and each slot
        // refers to that same instance. fillNotifies(20) therefore gives 20 references to one
        // object, whose time stays fixed at creation.
        for (int i = 0; i < count; i++) {
            // 示例通知（仅展示样式）
            if (notifyPo == null) {
                notifyPo = new NotifyPo();
                notifyPo.title = t_2.Q(R.string.notify_preview_title);
                notifyPo.content = t_2.Q(R.string.notify_preview_content);
                notifyPo.time = System.currentTimeMillis();
                notifyPo.appName = t_2.Q(R.string.app_name);
            }
            notifyList.add(notifyPo);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a non-null File from t_2.G changes the style. bd takes its absolute path and bt
        // becomes 2, and typeRadio is set to 2 so the radio matches the model before refreshViews
        // loads the image. typeRadio must already be bound by initView.
        final File file = t_2.G(requestCode, resultCode, data);
        if (file != null) {
            notifyClass.bd = file.getAbsolutePath();
            notifyClass.bt = 2;
            typeRadio.setValue(2);
            refreshViews();
        }
    }

}
