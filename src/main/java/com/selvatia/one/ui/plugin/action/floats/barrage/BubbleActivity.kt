/*
 * Provides a settings screen for bubble (barrage) styling, which both creates and edits the
 * BubbleFo held by an action. initParams builds bubbleFo from the intent, or from defaults when no
 * data is present, and resets out-of-range type values. initView then reads bubbleFo, iconValues
 * and styleValues, so initParams must already have run. initView binds every control to a bubbleFo
 * field or a PreferenceStore key, and passes each one a callback object identified by a small
 * integer index. refreshSetVisibility repaints the BubbleView preview from bubbleFo.
 * onActivityResult stores a picked image path in bubbleFo.bd, and onPause clears BubbleHelper
 * every time the screen leaves the foreground.
 */
package com.selvatia.one.ui.plugin.action.floats.barrage

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.selvatia.base.core.BaseActivity
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.core.bean.fo.BubbleFo
import com.selvatia.core.floats.bubble.BubbleHelper
import com.selvatia.core.floats.bubble.BubbleView
import com.selvatia.one.R
import com.selvatia.one.bean.io.ActionIo
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import com.selvatia.one.view.set.SetClick
import com.selvatia.one.view.set.SetColor
import com.selvatia.one.view.set.SetRadio
import com.selvatia.one.view.set.SetSeekBar
import com.selvatia.one.view.set.SetSwitch
import app.prefs.DeviceInfo
import app.prefs.PreferenceStore
import app.dialog.ConfirmDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.v_2
import okio.t_2
import app.ui.floats.FloatOptionHandler
import app.image.AppUtils

/**
 * 弹幕设置
 */
class BubbleActivity : BaseActivity()
{
    override fun getLayoutId() = R.layout.activity_float_bubble

    /**
     * True only when the launching intent's extras contain the key "isUpload", whatever its value.
     * It selects the create title instead of the edit title and skips reading an ActionIo.
     */
    var isUpload = false
    lateinit var iconRadio: SetRadio
    lateinit var titleRadio: SetRadio
    lateinit var contentRadio: SetRadio
    lateinit var bubbleView: BubbleView
    lateinit var rootLayout: LinearLayout
    lateinit var titleSetLayout: LinearLayout
    lateinit var contentSetLayout: LinearLayout
    lateinit var iconSetLayout: LinearLayout
    /**
     * Holds the model that every control edits and the preview renders. It must be assigned before
     * initParams returns, because initView and refreshSetVisibility read it without checks.
     */
    lateinit var bubbleFo: BubbleFo

    lateinit var actionCo: ActionCo
    /**
     * Both lists stay null on the upload path, so the contains checks in initParams yield false
     * and only the 732000 threshold decides resets.
     */
    var iconValues: ArrayList<Int>? = null
    var styleValues: ArrayList<Int>? = null
    lateinit var titleColorPicker: SetColor
    lateinit var contentColorPicker: SetColor
    lateinit var bgColorPicker: SetColor

    /**
     * Resolves actionCo and bubbleFo from the intent, fills missing defaults from the event's type
     * lists, and then resets type values above the threshold that the lists do not contain.
     */
    override fun initParams()
    {
        val extras = intent.extras
        // The safe call plus the ?: false fallback means an intent with no extras is treated as
        // edit mode.
        isUpload = extras?.containsKey("isUpload") ?: false
        if (isUpload)
        {
            // The upload path leaves bubbleFo unassigned, so the isInitialized fallback below
            // supplies a fresh default.
            actionCo = ActionCo(30001)
        }
        else
        {
            // Edit mode requires an ActionIo under the key "i"; without one, the cast throws and
            // the screen cannot start.
            val io = intent.getSerializableExtra("i") as ActionIo
            val eventType = io.eventType
            actionCo = io.actionCo
            // Both type lists depend on the event type. They later seed the radio option lists and
            // validate the stored types.
            iconValues = AppUtils.getIconTypes(eventType)
            styleValues = AppUtils.getStyleTypes(eventType)
            // The stored JSON is parsed into bubbleFo only when t_2.i0 returns false for dataJson;
            // otherwise bubbleFo stays unassigned and the default is used.
            if (!t_2.i0(actionCo.dataJson))
            {
                bubbleFo = v_2.j0(actionCo.dataJson, BubbleFo::class.java)
            }
        }

        // Covers both the upload path and an edit with no parsable data. Only a freshly created
        // default takes the first list entries; a parsed bubbleFo keeps its own values.
        if (!this::bubbleFo.isInitialized)
        {
            bubbleFo = BubbleFo() // 默认设置
            // 如果是初始化默认值，则默认第一个选项
            iconValues?.let { if (it.isNotEmpty()) bubbleFo.bt = it[0] }
            styleValues?.let {
                if (it.isNotEmpty()) bubbleFo.tt = it[0]
                if (it.size > 1) bubbleFo.ct = it[1]
            }
        }

        // A type counts as kept if the event list contains it or if it is at most 732000. Example:
        // bt 9 absent from the list stays 9, while bt 732001 absent from the list becomes 3 and bd
        // is cleared to "".
        val validIconType = iconValues?.contains(bubbleFo.bt) ?: false
        if (!validIconType)
        {
            if (bubbleFo.bt > 732000)
            {
                bubbleFo.bt = 3
                bubbleFo.bd = ""
            }
        }
        // This is the same rule as bt, but a reset title type falls back to 0 and td is set to
        // null.
        val validTitleType = styleValues?.contains(bubbleFo.tt) ?: false
        if (!validTitleType)
        {
            if (bubbleFo.tt > 732000)
            {
                bubbleFo.tt = 0
                bubbleFo.td = null
            }
        }
        // The content type follows the same rule, resetting to 0 with cd set to null.
        val validContentType = styleValues?.contains(bubbleFo.ct) ?: false
        if (!validContentType)
        {
            if (bubbleFo.ct > 732000)
            {
                bubbleFo.ct = 0
                bubbleFo.cd = null
            }
        }
    }

    // 初始化视图
    override fun initView()
    {
        // The toolbar title reflects isUpload, and tapping it is routed to menu listener index 0.
        val tvTitle = findViewById<TextView>(R.id.common_tool_bar_title)
        if (isUpload)
        {
            tvTitle.text = t_2.Q(R.string.bubble_create)
        }
        else
        {
            tvTitle.text = t_2.Q(R.string.bubble_edit)
        }
        // No two controls share an index within the same callback class (BubbleMenuClickListener,
        // BubbleSettingCallback2, BubbleSettingCallback). Keep new indices unique.
        tvTitle.setOnClickListener(BubbleMenuClickListener(this, 0))
        // The tag string lets code that searches the view hierarchy by tag locate this preview.
        bubbleView = findViewById(R.id.sample_bubble)
        bubbleView.tag = "BubbleView"
        rootLayout = findViewById(R.id.root_bubble)
        titleSetLayout = findViewById(R.id.title_set_layout)
        contentSetLayout = findViewById(R.id.content_set_layout)
        iconSetLayout = findViewById(R.id.icon_set_layout)
        // The bottom button uses menu listener index 1.
        findViewById<View>(R.id.common_button_bottom).setOnClickListener(BubbleMenuClickListener(this, 1))

        // Builds the icon radio's options with the event-specific types first and the default
        // types after them. The list returned by getDefaultIconTypes is modified in place by
        // addAll.
        var defaultValues = AppUtils.getDefaultIconTypes()
        if (t_2.h0(iconValues))
        {
            defaultValues.addAll(0, iconValues!!)
        }
        iconRadio = findViewById(R.id.icon_type_radio)
        iconRadio.bind(
            t_2.Q(R.string.bubble_type), bubbleFo.bt, defaultValues,
            FloatOptionHandler(16), BubbleSettingCallback(this, 4)
        )

        // The same list instance is given to both titleRadio and contentRadio. Example:
        // styleValues [2, 4] gives options [2, 4, 1, 0].
        defaultValues = arrayListOf(1, 0)
        if (t_2.h0(styleValues))
        {
            defaultValues.addAll(0, styleValues!!)
        }
        titleRadio = findViewById(R.id.title_type_radio)
        titleRadio.bind(
            t_2.Q(R.string.bubble_title_style), bubbleFo.tt, defaultValues,
            FloatOptionHandler(17), BubbleSettingCallback(this, 5)
        )

        contentRadio = findViewById(R.id.content_type_radio)
        contentRadio.bind(
            t_2.Q(R.string.bubble_content_style), bubbleFo.ct, defaultValues,
            FloatOptionHandler(18), BubbleSettingCallback(this, 6)
        )

        // 视觉
        findViewById<SetSwitch>(R.id.color_auto).bind(
            bubbleFo.ac, t_2.Q(R.string.bubble_auto_color), null,
            BubbleSettingCallback2(this, 9)
        )

        // Each SetSeekBar.bind receives a start value, a label, a unit, a min and max range, an
        // optional FloatOptionHandler and a callback. Here the alpha range is 0 to 100.
        findViewById<SetSeekBar>(R.id.current_alpha).bind(
            bubbleFo.ta, t_2.Q(R.string.common_alpha),
            t_2.Q(R.string.common_unit_alpha), 0f, 100f, null,
            BubbleSettingCallback2(this, 10)
        )
        findViewById<SetSeekBar>(R.id.current_size).bind(
            bubbleFo.ts, t_2.Q(R.string.common_text_size),
            t_2.Q(R.string.common_unit_size), 10f, 150f, null,
            BubbleSettingCallback2(this, 11)
        )
        // bindDefault is given no range, unlike the neighbouring bind calls, so the limits are set
        // inside SetSeekBar.
        findViewById<SetSeekBar>(R.id.current_line).bindDefault(
            bubbleFo.tls, t_2.Q(R.string.common_line_spacing),
            t_2.Q(R.string.common_unit_alpha), BubbleSettingCallback2(this, 12)
        )
        titleColorPicker = findViewById(R.id.current_color)
        titleColorPicker.bind(
            bubbleFo.tco, true, BubbleSettingCallback2(this, 13)
        )
        findViewById<SetSeekBar>(R.id.current_strokeWidth).bind(
            bubbleFo.tsw, t_2.Q(R.string.common_stroke_width),
            t_2.Q(R.string.common_unit_alpha), 0f, 300f, null,
            BubbleSettingCallback2(this, 14)
        )
        // The upper bound scales with the device. Example: a 1080 px screen width gives a range of
        // 150 to 864.
        findViewById<SetSeekBar>(R.id.current_max_width).bind(
            bubbleFo.tmx, t_2.Q(R.string.common_max_width),
            t_2.Q(R.string.common_unit_size),
            150f, DeviceInfo.getScreenWidth() * 0.8f, null,
            BubbleSettingCallback2(this, 15)
        )

        // Content controls reuse BubbleSettingCallback2 indices 0 to 8, while title controls use 9
        // to 15, so each index maps to exactly one field in that class.
        findViewById<SetSeekBar>(R.id.content_alpha).bind(
            bubbleFo.ca, t_2.Q(R.string.common_alpha),
            t_2.Q(R.string.common_unit_alpha), 0f, 100f, null,
            BubbleSettingCallback2(this, 0)
        )
        findViewById<SetSeekBar>(R.id.content_size).bind(
            bubbleFo.cs, t_2.Q(R.string.common_text_size),
            t_2.Q(R.string.common_unit_size), 10f, 150f, null,
            BubbleSettingCallback2(this, 1)
        )
        findViewById<SetSeekBar>(R.id.content_line).bindDefault(
            bubbleFo.cls, t_2.Q(R.string.common_line_spacing),
            t_2.Q(R.string.common_unit_alpha), BubbleSettingCallback2(this, 2)
        )
        contentColorPicker = findViewById(R.id.content_color)
        contentColorPicker.bind(
            bubbleFo.cco, true, BubbleSettingCallback2(this, 3)
        )
        findViewById<SetSeekBar>(R.id.content_strokeWidth).bind(
            bubbleFo.csw, t_2.Q(R.string.common_stroke_width),
            t_2.Q(R.string.common_unit_alpha), 0f, 300f, null,
            BubbleSettingCallback2(this, 4)
        )
        findViewById<SetSeekBar>(R.id.content_max_height).bind(
            bubbleFo.cmx, t_2.Q(R.string.common_max_height),
            t_2.Q(R.string.common_unit_size),
            150f, DeviceInfo.getScreenWidth() * 0.8f, null,
            BubbleSettingCallback2(this, 5)
        )
        // This range is 1 to 5 and is shown with the lines unit, unlike the size-based ranges
        // around it.
        findViewById<SetSeekBar>(R.id.content_min_height).bind(
            bubbleFo.cml, t_2.Q(R.string.common_min_height),
            t_2.Q(R.string.common_unit_lines), 1f, 5f, null,
            BubbleSettingCallback2(this, 6)
        )

        findViewById<SetSeekBar>(R.id.icon_size).bind(
            bubbleFo.`is`, t_2.Q(R.string.common_icon_size),
            t_2.Q(R.string.common_unit_size), 0f, 270f, null,
            BubbleSettingCallback2(this, 7)
        )
        findViewById<SetSeekBar>(R.id.icon_radius).bind(
            bubbleFo.ir, t_2.Q(R.string.common_icon_radius),
            t_2.Q(R.string.common_unit_alpha), 0f, 100f, null,
            BubbleSettingCallback2(this, 8)
        )

        // Background controls use BubbleSettingCallback indices 24 to 28, which are kept apart
        // from the radios' 4 to 6 and the layout indices 7 to 16.
        findViewById<SetSeekBar>(R.id.bubble_alpha).bind(
            bubbleFo.bga, t_2.Q(R.string.background_alpha),
            t_2.Q(R.string.common_unit_alpha), 0f, 100f, null,
            BubbleSettingCallback(this, 24)
        )
        findViewById<SetSeekBar>(R.id.bubble_blur).bind(
            bubbleFo.blr, t_2.Q(R.string.background_blur),
            t_2.Q(R.string.common_unit_alpha), 0f, 200f, null,
            BubbleSettingCallback(this, 25)
        )
        findViewById<SetSeekBar>(R.id.bubble_border).bind(
            bubbleFo.brr, t_2.Q(R.string.background_border),
            t_2.Q(R.string.common_unit_alpha), 0f, 200f, null,
            BubbleSettingCallback(this, 26)
        )
        bgColorPicker = findViewById(R.id.bubble_bg_color)
        bgColorPicker.bind(
            bubbleFo.bco, true, BubbleSettingCallback(this, 27)
        )
        findViewById<SetColor>(R.id.bubble_green_color).bind(
            bubbleFo.xco, true, BubbleSettingCallback(this, 28)
        )

        // All five spacing bars are looked up before binding, and then bound in an order whose
        // callback indices run from 7 upward.
        val rIconText = findViewById<SetSeekBar>(R.id.icon_title_spacing)
        val bPaddingLeft = findViewById<SetSeekBar>(R.id.padding_left)
        val bPaddingRight = findViewById<SetSeekBar>(R.id.padding_right)
        val bPaddingTop = findViewById<SetSeekBar>(R.id.padding_top)
        val bPaddingBottom = findViewById<SetSeekBar>(R.id.padding_bottom)
        val bTitleSize = findViewById<SetSeekBar>(R.id.bubble_title_size)
        bTitleSize.bind(
            bubbleFo.tts, t_2.Q(R.string.common_title_size),
            t_2.Q(R.string.common_unit_size), 0f, 100f, null,
            BubbleSettingCallback(this, 7)
        )
        bPaddingTop.bind(
            bubbleFo.tp, t_2.Q(R.string.common_padding_top),
            t_2.Q(R.string.common_unit_size), 0f, 200f, null,
            BubbleSettingCallback(this, 8)
        )
        bPaddingBottom.bind(
            bubbleFo.bp, t_2.Q(R.string.common_padding_bottom),
            t_2.Q(R.string.common_unit_size), 0f, 200f, null,
            BubbleSettingCallback(this, 9)
        )
        bPaddingLeft.bind(
            bubbleFo.lp, t_2.Q(R.string.common_padding_left),
            t_2.Q(R.string.common_unit_size), 0f, 200f, null,
            BubbleSettingCallback(this, 10)
        )
        bPaddingRight.bind(
            bubbleFo.rp, t_2.Q(R.string.common_padding_right),
            t_2.Q(R.string.common_unit_size), 0f, 200f, null,
            BubbleSettingCallback(this, 11)
        )
        rIconText.bind(
            bubbleFo.tis, t_2.Q(R.string.common_icon_title_spacing),
            t_2.Q(R.string.common_unit_size), 0f, 70f, null,
            BubbleSettingCallback(this, 12)
        )
        // Margins accept negative values (-100 to 100), and padding_vertical widens this to -200
        // to 200.
        findViewById<SetSeekBar>(R.id.title_margin).bind(
            bubbleFo.tm, t_2.Q(R.string.common_title_margin),
            t_2.Q(R.string.common_unit_size), -100f, 100f, null,
            BubbleSettingCallback(this, 13)
        )
        findViewById<SetSeekBar>(R.id.bubble_margin).bind(
            bubbleFo.bm, t_2.Q(R.string.common_bg_margin),
            t_2.Q(R.string.common_unit_size), -100f, 100f, null,
            BubbleSettingCallback(this, 14)
        )
        findViewById<SetSeekBar>(R.id.padding_horizontal).bind(
            bubbleFo.lm, t_2.Q(R.string.common_padding_horizontal),
            t_2.Q(R.string.common_unit_size), -100f, 100f, null,
            BubbleSettingCallback(this, 15)
        )
        findViewById<SetSeekBar>(R.id.padding_vertical).bind(
            bubbleFo.rm, t_2.Q(R.string.common_padding_vertical),
            t_2.Q(R.string.common_unit_size), -200f, 200f, null,
            BubbleSettingCallback(this, 16)
        )

        // 交互
        findViewById<SetSwitch>(R.id.auto_hide).bind(
            bubbleFo.au, t_2.Q(R.string.common_auto_hide), null,
            BubbleSettingCallback(this, 0)
        )

        // The flicker count and flicker duration bars also carry FloatOptionHandler 14 and 15
        // alongside their callbacks.
        findViewById<SetSeekBar>(R.id.bubble_flicker_count).bind(
            bubbleFo.ft, t_2.Q(R.string.flicker_times),
            t_2.Q(R.string.common_unit_count), 0f, 20f,
            FloatOptionHandler(14), BubbleSettingCallback(this, 1)
        )
        findViewById<SetSeekBar>(R.id.bubble_flicker_alpha).bind(
            bubbleFo.fa, t_2.Q(R.string.flicker_alpha),
            t_2.Q(R.string.common_unit_alpha), 0f, 100f, null,
            BubbleSettingCallback(this, 2)
        )
        findViewById<SetSeekBar>(R.id.bubble_flicker_duration).bind(
            bubbleFo.sec, t_2.Q(R.string.flicker_duration),
            t_2.Q(R.string.common_unit_count), 0f, 100f,
            FloatOptionHandler(15), BubbleSettingCallback(this, 3)
        )

        // 按键
        findViewById<SetClick>(R.id.edit_bubble).bind(
            t_2.Q(R.string.default_key_description), null,
            BubbleMenuClickListener(this, 3)
        )

        // These switches read PreferenceStore keys with a default of true instead of bubbleFo
        // fields, and only a FloatOptionHandler is attached to each.
        findViewById<SetSwitch>(R.id.enable_unread).bind(
            PreferenceStore.getBoolean("unread", true),
            t_2.Q(R.string.unread_bubble_desc), null,
            FloatOptionHandler(26)
        )
        findViewById<SetSwitch>(R.id.note_data).bind(
            PreferenceStore.getBoolean("adis", true),
            t_2.Q(R.string.note_data_bubble_desc), null,
            FloatOptionHandler(27)
        )
        findViewById<SetSwitch>(R.id.merge_bubble).bind(
            PreferenceStore.getBoolean("merge2", true),
            t_2.Q(R.string.merge_simple_bubble_desc), null,
            FloatOptionHandler(28)
        )
        findViewById<SetSwitch>(R.id.word_break).bind(
            PreferenceStore.getBoolean("marquee", true),
            t_2.Q(R.string.word_break_desc),
            t_2.Q(R.string.import_start_desc),
            FloatOptionHandler(29)
        )
        // The bubble count preference defaults to 3 within 1 to 8. BubbleActionCallback is built
        // without an activity reference.
        findViewById<SetSeekBar>(R.id.max_bubble_count).bind(
            PreferenceStore.getInt("MaxBubble", 3),
            t_2.Q(R.string.bubble_max_count),
            t_2.Q(R.string.bubble_max_count_desc), 1f, 8f, null,
            BubbleActionCallback(0)
        )
        // The direction preference offers the two values 0 and 1 and defaults to 0.
        findViewById<SetRadio>(R.id.bubble_direction).bind(
            t_2.Q(R.string.bubble_show_direction),
            PreferenceStore.getInt("BubbleDirection", 0), listOf(0, 1),
            BubbleActionCallback(1), BubbleActionCallback(2)
        )

        // 车机
        var set = findViewById<SetClick>(R.id.car_click_bubble)
        // The same menu listener index 2 is used in both branches; only the title and description
        // depend on the v_2.g0 result.
        if (v_2.g0("com.google.android.projection.gearhead"))
        {
            set.bind(
                t_2.Q(R.string.car_bubble_title),
                t_2.Q(R.string.car_bubble_desc),
                BubbleMenuClickListener(this, 2)
            )
        }
        else
        {
            set.bind(
                t_2.Q(R.string.install_gearhead_title),
                t_2.Q(R.string.install_gearhead_desc),
                BubbleMenuClickListener(this, 2)
            )
        }
        // This switch reads the "car1" preference with a default of false, but changes go to
        // BubbleSettingCallback index 19.
        findViewById<SetSwitch>(R.id.auto_collapse_notify).bind(
            PreferenceStore.getBoolean("car1", false),
            t_2.Q(R.string.auto_collapse_notify_desc),
            t_2.Q(R.string.android7_root), BubbleSettingCallback(this, 19)
        )
        // All six opacity radios take their options from v_2.y() and start from the matching opC,
        // opD, opT, opB, opL and opR fields. Each has its own handler number and callback index.
        findViewById<SetRadio>(R.id.bubble_opacityCenter).bind(
            t_2.Q(R.string.bubble_opacity), bubbleFo.opC, v_2.y(),
            FloatOptionHandler(21), BubbleSettingCallback(this, 20)
        )

        findViewById<SetRadio>(R.id.bubble_opacityDelta).bind(
            t_2.Q(R.string.normal_setting), bubbleFo.opD, v_2.y(),
            FloatOptionHandler(22), BubbleSettingCallback(this, 21)
        )

        findViewById<SetRadio>(R.id.bubble_opacityTop).bind(
            t_2.Q(R.string.window_top), bubbleFo.opT, v_2.y(),
            FloatOptionHandler(23), BubbleSettingCallback(this, 22)
        )

        findViewById<SetRadio>(R.id.bubble_opacityBottom).bind(
            t_2.Q(R.string.window_bottom), bubbleFo.opB, v_2.y(),
            FloatOptionHandler(24), BubbleSettingCallback(this, 23)
        )

        findViewById<SetRadio>(R.id.bubble_opacityLeft).bind(
            t_2.Q(R.string.window_left), bubbleFo.opL, v_2.y(),
            FloatOptionHandler(19), BubbleSettingCallback(this, 17)
        )

        findViewById<SetRadio>(R.id.bubble_opacityRight).bind(
            t_2.Q(R.string.window_right), bubbleFo.opR, v_2.y(),
            FloatOptionHandler(20), BubbleSettingCallback(this, 18)
        )


        // Runs last so that the preview and the v_2.b0 calls reflect bubbleFo once every control
        // is bound.
        refreshSetVisibility()
    }

    /**
     * Only the two listed ids act; any other id is ignored. Both call showCarWarning(false), which
     * opens a dialog only when v_2.g0 returns false.
     */
    fun onMessage(msgId: Int)
    {
        when (msgId)
        {
            596842361, 596842362 ->
            {
                showCarWarning(false)
            }
        }
    }

    // 刷新
    fun refreshSetVisibility()
    {
        // A pos of 1 aligns the preview to the start, and any other value, including 0, aligns it
        // to the end.
        if (bubbleFo.pos == 1)
        {
            rootLayout.gravity = Gravity.START
        }
        else
        {
            rootLayout.gravity = Gravity.END
        }

        // The preview is restyled from the whole bubbleFo on every call, not just from the field
        // that changed.
        bubbleView.applyStyle(bubbleFo)

        // Each layout or picker is paired with a condition on bubbleFo: tt == 1, ct == 1, bt == 0,
        // and the ac flag for all three color pickers.
        v_2.b0(titleSetLayout, bubbleFo.tt == 1)
        v_2.b0(contentSetLayout, bubbleFo.ct == 1)
        v_2.b0(iconSetLayout, bubbleFo.bt == 0)
        v_2.b0(titleColorPicker, bubbleFo.ac)
        v_2.b0(contentColorPicker, bubbleFo.ac)
        v_2.b0(bgColorPicker, bubbleFo.ac)
    }

    // 气泡类型设置demo
    fun setIconType(bt: Int)
    {
        // The model is updated before the radio and the refresh, so refreshSetVisibility sees the
        // new type.
        bubbleFo.bt = bt
        iconRadio.setValue(bt)
        refreshSetVisibility()
    }

    /**
     * When v_2.g0 returns false, the install dialog is shown whatever isClick is. When it returns
     * true, the permission dialog is shown only for a click.
     */
    fun showCarWarning(isClick: Boolean)
    {
        if (!v_2.g0("com.google.android.projection.gearhead"))
        {
            ConfirmDialog(
                this, t_2.Q(R.string.install_gearhead_tip),
                t_2.Q(R.string.install_gearhead_content),
                t_2.Q(R.string.common_dialog_install),
                BubbleSettingCallback2(this, 17)
            ).show()
        }
        else if (isClick)
        {
            ConfirmDialog(
                this, t_2.Q(R.string.grand_auto_permission),
                t_2.Q(R.string.grand_auto_permission_desc),
                t_2.Q(R.string.simulation_config), BubbleActionCallback(3)
            ).show()
        }
    }

    /**
     * Handles only request code 3101 with RESULT_OK, and any result with null data returns early.
     * The picked image ends up as bd with icon type 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)

        if (data == null) return
        if ((requestCode == 3101) && resultCode == RESULT_OK)
        {
            val file = AppUtils.uriToFile(data.data)
            if (file != null)
            {
                val flen = file.length()
                // The threshold is 150 * 1024 = 153600 bytes. Example: a 200 KB file takes the
                // coroutine branch, while a 100 KB file is used directly.
                if (flen > 150 * 1024) // 150 KB
                {
                    // lifecycleScope ties the coroutine to this activity. The progress dialog and
                    // model updates run on the main thread, and only the v_2.w0 call moves to
                    // Dispatchers.IO.
                    lifecycleScope.launch {
                            DialogUtils.showProgress(this@BubbleActivity)
                            // Example: a short side of 1080 gives alen 540, which is passed twice
                            // along with 150.
                            val alen = DeviceInfo.screenShortSide / 2
                            val bitmap = withContext(Dispatchers.IO) {
                                v_2.w0(file, 150, alen, alen)
                            }
                            DialogUtils.dismissProgress()
                            // Both branches end in setIconType(1). When v_2.w0 yields null or a
                            // file that does not exist, the original file's path is stored
                            // instead.
                            if (bitmap != null && bitmap.exists())
                            {
                                bubbleFo.bd = bitmap.absolutePath
                                setIconType(1)
                            }
                            else
                            {
                                bubbleFo.bd = file.absolutePath
                                setIconType(1)
                            }
                    }
                }
                else
                {
                    bubbleFo.bd = file.absolutePath
                    setIconType(1)
                }
            }
            else
            {
                // Reached when uriToFile returns null. A message is shown, an error is reported,
                // and bubbleFo is left unchanged.
                t_2.J0(R.string.open_failed)
                DeviceInfo.reportError("barrage 无法读取文件，请换个文件选择器", NullPointerException(""), false, true)
            }
        }
    }

    override fun onPause()
    {
        super.onPause()
        // Runs on every pause, including when another activity such as the image picker opens over
        // this one.
        BubbleHelper.clearAll()
    }
}
