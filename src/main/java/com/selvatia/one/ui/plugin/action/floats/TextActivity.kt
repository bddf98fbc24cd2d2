/*
 * Edits the display settings of a text float belonging to one action and previews every change
 * live. initParams takes the ActionIo from extra "i", or the one retained across a configuration
 * change, parses actionCo.dataJson into textFo and rewrites placeholders in textFo.t. initView
 * binds each control to one textFo field. Each callback writes its field and then calls
 * refreshViews, which pushes textFo to FloatManager under "textX" and updates the controls that
 * depend on other fields. The animation choice comes back through onActivityResult, edits are
 * serialized into dataJson when the configuration changes, and onDestroy dismisses the "textX"
 * preview.
 */
package com.selvatia.one.ui.plugin.action.floats

import android.content.Intent
import android.view.Gravity
import android.widget.TextView
import com.selvatia.base.core.BaseActivity
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.core.bean.fo.TextFo
import com.selvatia.core.floats.FloatManager.INSTANCE as FloatManager
import com.selvatia.core.utils.RegexUtils
import com.selvatia.one.R
import com.selvatia.one.bean.io.ActionIo
import com.selvatia.one.view.set.SetClick
import com.selvatia.one.view.set.SetColor
import com.selvatia.one.view.set.SetRadio
import com.selvatia.one.view.set.SetSeekBar
import com.selvatia.one.view.set.SetSingleColor
import common.CommonUtils
import app.image.AppUtils
import kotlinx.coroutines.u_2
import okio.t_2
import notification.NotifyVars
import util.LogUtil
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils

class TextActivity : BaseActivity() {
    lateinit var actionCo: ActionCo
    lateinit var actionIo: ActionIo
    /**
     * Every control in initView takes its starting value from this one instance and writes into
     * it, and refreshViews sends the whole instance to the preview after each write.
     */
    lateinit var textFo: TextFo
    lateinit var stringVariables: ArrayList<Int>
    /**
     * These four views are kept as fields because code outside initView touches them after setup:
     * refreshViews changes shadowColor's tip, lineHeightBar's visibility, and lyricLeftBar's
     * visibility and title, while the edit-dialog callback updates textClick's summary.
     */
    lateinit var shadowColor: SetSingleColor
    lateinit var textClick: SetClick
    lateinit var lineHeightBar: SetSeekBar
    lateinit var lyricLeftBar: SetSeekBar

    override fun getLayoutId(): Int {
        return R.layout.activity_show_text
    }

    override fun initParams() {
        // This must run before extra "i" is read, so that after a configuration change the
        // retained ActionIo (with its re-serialized dataJson) is read rather than the launch
        // value. If "i" is absent, the non-null cast on the next line throws.
        restoreIntent()
        actionIo = intent.getSerializableExtra("i") as ActionIo
        actionCo = actionIo.actionCo
        stringVariables = AppUtils.getVarIdsForEvent(actionIo.eventType)
        // A null dataJson gives a default TextFo(); otherwise the stored string goes to u_2.h with
        // TextFo::class.java, and its result becomes textFo.
        textFo = actionCo.dataJson?.let { u_2.h(it, TextFo::class.java) } ?: TextFo()
        textFo.p = true
        // A null or blank text skips the rewrite and keeps the loaded value.
        if (!textFo.t.isNullOrBlank()) {
            //把文本中的变量替换为转换后的带样式变量
            val pattern = RegexUtils.placeholderPattern()
            val matcher = pattern.matcher(textFo.t)
            var text = textFo.t
            // The matcher walks the original string while `text` is rebuilt. Because
            // String.replace swaps every occurrence, a placeholder that appears twice is fully
            // replaced on the first match, and the second match finds nothing left to change.
            while (matcher.find()) {
                val first = matcher.group(1)
                val to = NotifyVars.getVarDesc(t_2.R0(0, first))
                // Both the search key and the replacement go through NotifyVars.wrapVar, so only
                // the inner part changes and the surrounding wrapper stays the same.
                text = text.replace(NotifyVars.wrapVar(first), NotifyVars.wrapVar(to))
            }
            textFo.t = text
        }
    }

    override fun initView() {
        //设置文本显示动画
        findViewById<TextView>(R.id.btnSetTextAnim).setOnClickListener {
            // Both the action and the current autoScroll are passed, under keys "i" and "o"; the
            // choice comes back in onActivityResult.
            startActivityForResult(
                Intent(this, TextAnimSettingActivity::class.java)
                    .putExtra("i", actionIo)
                    .putExtra("o", textFo.autoScroll), 3102
            )
        }
        textClick = findViewById(R.id.textClick)
        // The summary shows textFo.t, or the default_input_text string while it is null. After a
        // dialog edit, setSummary replaces it with the rewritten text.
        textClick.bindClick(
            LogUtil.getString(R.string.btn_edit_text), textFo.t ?: LogUtil.getString(R.string.default_input_text)
        ) {
            // The dialog opens with the current textFo.t, and its result gets the same placeholder
            // rewrite as initParams before it is stored. A repeated placeholder is handled once,
            // as in the loading loop.
            DialogUtils.inputSimpleText(this, textFo.t) {
                var text = it.toString()
                val pattern = RegexUtils.placeholderPattern()
                val matcher = pattern.matcher(text)
                while (matcher.find()) {
                    val first = matcher.group(1)
                    // Unlike initParams, appendVarStyle is applied inside `to` here. Both produce
                    // the same styled replacement.
                    val to = NotifyVars.wrapVar(NotifyVars.getVarDesc(t_2.R0(0, first)))
                    text = text.replace(
                        NotifyVars.wrapVar(first),
                        to
                    )
                }
                textFo.t = text
                textClick.setSummary(text)
                refreshViews()
            }
        }
        // Local names do not match what they bind: setTextSize drives textFo.w with the width
        // range, setWidthHeight drives textFo.h, and setXOffset drives textFo.y. The text size
        // itself is bound through setTextSizeSeekBar further down.
        val setTextSize = findViewById<SetSeekBar>(R.id.setSeekBar)
        val setWidthHeight = findViewById<SetSeekBar>(R.id.setWidthHeight)
        val setXOffset = findViewById<SetSeekBar>(R.id.setXOffset)
        lyricLeftBar = findViewById(R.id.setLyricLeftBar)
        val gravity = findViewById<SetRadio>(R.id.setGravity)
        val textGravity = findViewById<SetRadio>(R.id.setTextGravity)
        // Writes textFo.sg. refreshViews compares this value with TOP|CENTER_HORIZONTAL and
        // TOP|START to decide lyricLeftBar's visibility and title.
        textGravity.bindOptions(
            LogUtil.getString(R.string.text_layout_direction_gravity),
            textFo.sg,
            t_2.S(),
            OptionsProvider(16)
        ) {
            textFo.sg = it
            refreshViews()
        }
        val setAlpha = findViewById<SetSeekBar>(R.id.setAlpha)
        setAlpha.bindValue(
            textFo.a, LogUtil.getString(R.string.set_alpha), LogUtil.getString(R.string.percent)
        ) {
            textFo.a = it
            refreshViews()
        }
        // Width runs from 0 to the screen width and height from 0 to the screen height. The two
        // offset bars below instead start at -100, so positions can go negative while sizes
        // cannot.
        setTextSize.bindRange(
            textFo.w,
            LogUtil.getString(R.string.set_width),
            LogUtil.getString(R.string.pixel),
            0.0f,
            CommonUtils.screenWidth(),
            OptionsProvider(18)
        ) {
            // The callback value is a whole number of pixels. The same applies to h, y and x.
            textFo.w = it
            refreshViews()
        }
        setWidthHeight.bindRange(
            textFo.h,
            LogUtil.getString(R.string.set_height),
            LogUtil.getString(R.string.pixel),
            0.0f,
            CommonUtils.screenHeight(),
            OptionsProvider(19)
        ) {
            textFo.h = it
            refreshViews()
        }
        setXOffset.bindRange(
            textFo.y,
            LogUtil.getString(R.string.y_offset),
            LogUtil.getString(R.string.pixel),
            -100.0f,
            CommonUtils.screenHeight(),
            null
        ) {
            textFo.y = it
            refreshViews()
        }
        // This bar drives textFo.x. refreshViews hides it unless sg is exactly
        // TOP|CENTER_HORIZONTAL, so x can be changed here only while that gravity is selected.
        lyricLeftBar.bindRange(
            textFo.x,
            LogUtil.getString(R.string.x_offset),
            LogUtil.getString(R.string.pixel),
            -100.0f,
            CommonUtils.screenWidth(),
            null
        ) {
            textFo.x = it
            refreshViews()
        }
        gravity.bindOptions(
            LogUtil.getString(R.string.text_gravity),
            textFo.g,
            t_2.R(),
            OptionsProvider(20)
        ) {
            textFo.g = it
            refreshViews()
        }
        findViewById<SetRadio>(R.id.setActionType).bindOptions(
            LogUtil.getString(R.string.action_type),
            textFo.at,
            CommonUtils.actionTypeOptions(),
            OptionsProvider(17)
        ) {
            textFo.at = it
            refreshViews()
        }

        //文本尺寸
        val setTextSizeSeekBar = findViewById<SetSeekBar>(R.id.setTextSize)
        setTextSizeSeekBar.bindRange(
            textFo.ts,
            LogUtil.getString(R.string.text_size),
            LogUtil.getString(R.string.pixel),
            8.0f,
            150.0f,
            null
        ) {
            textFo.ts = it
            refreshViews()
        }
        //字间距
        findViewById<SetSeekBar>(R.id.setLetterSpacing).bindValue(
            textFo.ls, LogUtil.getString(R.string.text_letter_spacing), LogUtil.getString(R.string.percent)
        ) {
            textFo.ls = it
            refreshViews()
        }

        //行高
        lineHeightBar = findViewById<SetSeekBar>(R.id.setLineHeight).apply {
            bindValue(
                textFo.lh, LogUtil.getString(R.string.text_line_height), LogUtil.getString(R.string.pixel)
            ) {
                textFo.lh = it
                refreshViews()
            }
        }
        // Only 0 and 1 are offered. refreshViews shows the line-height bar only while lt is 0, so
        // choosing 1 hides it without clearing lh.
        findViewById<SetRadio>(R.id.setTextAlign).bindOptions(
            LogUtil.getString(R.string.text_layout_direction),
            textFo.lt,
            listOf(0, 1),
            OptionsProvider(14)
        ) {
            textFo.lt = it
            refreshViews()
        }

        //图片索引
        findViewById<SetRadio>(R.id.setImageIndex).bindOptions(
            LogUtil.getString(R.string.text_bitmap_index),
            textFo.bi,
            t_2.h0(),
            OptionsProvider(15)
        ) {
            textFo.bi = it
            refreshViews()
        }

        //文本颜色
        findViewById<SetColor>(R.id.setTextColor).bindColor(textFo.tco, false) {
            textFo.tco = it
            refreshViews()
        }

        //文本描边
        findViewById<SetSeekBar>(R.id.setTextStrokeWidth).bindRange(
            textFo.tsw,
            LogUtil.getString(R.string.text_stroke_width),
            LogUtil.getString(R.string.pixel),
            0.0f,
            200.0f,
            null
        ) {
            textFo.tsw = it
            refreshViews()
        }
        findViewById<SetColor>(R.id.setTextColorStroke).bindColor(textFo.tSco, false) {
            textFo.tSco = it
            refreshViews()
        }
        //阴影半径
        findViewById<SetSeekBar>(R.id.setShadowRadius).bindValue(
            textFo.sr, LogUtil.getString(R.string.text_shadow_radius), null
        ) {
            textFo.sr = it
            refreshViews()
        }
        findViewById<SetSeekBar>(R.id.setShadowDx).bindRange(
            textFo.sx, LogUtil.getString(R.string.text_shadow_dx), LogUtil.getString(R.string.pixel), -50f, 100f, null
        ) {
            textFo.sx = it
            refreshViews()
        }
        findViewById<SetSeekBar>(R.id.setShadowDy).bindRange(
            textFo.sy, LogUtil.getString(R.string.text_shadow_dy), LogUtil.getString(R.string.pixel), -50f, 100f, null
        ) {
            textFo.sy = it
            refreshViews()
        }
        //阴影颜色
        shadowColor = findViewById<SetSingleColor>(R.id.setShadowColor).apply {
            bindSingleColor(textFo.sc, LogUtil.getString(R.string.text_shadow_color)) {
                textFo.sc = it
                refreshViews()
            }
        }
        //背景透明度
        val setBgAlpha = findViewById<SetSeekBar>(R.id.setBgAlpha)
        // Unlike setAlpha, which uses bindValue with no explicit bounds, background alpha is
        // clamped to the range 0 to 100 with percent units.
        setBgAlpha.bindRange(
            textFo.ba,
            LogUtil.getString(R.string.background_alpha),
            LogUtil.getString(R.string.percent),
            0.0f,
            100.0f,
            null
        ) {
            textFo.ba = it
            refreshViews()
        }
        //左上圆角
        findViewById<SetSeekBar>(R.id.setRoundTopLeft).bindRange(
            textFo.rlt,
            LogUtil.getString(R.string.top_left_radius),
            LogUtil.getString(R.string.pixel),
            0.0f,
            500.0f,
            null
        ) {
            textFo.rlt = it
            refreshViews()
        }
        //左下圆角
        findViewById<SetSeekBar>(R.id.setRoundBottomLeft).bindRange(
            textFo.rlb,
            LogUtil.getString(R.string.bottom_left_radius),
            LogUtil.getString(R.string.pixel),
            0.0f,
            500.0f,
            null
        ) {
            textFo.rlb = it
            refreshViews()
        }
        //右上圆角
        findViewById<SetSeekBar>(R.id.setRoundTopRight).bindRange(
            textFo.rrt,
            LogUtil.getString(R.string.top_right_radius),
            LogUtil.getString(R.string.pixel),
            0.0f,
            500.0f,
            null
        ) {
            textFo.rrt = it
            refreshViews()
        }
        //右下圆角
        findViewById<SetSeekBar>(R.id.setRoundBottomRight).bindRange(
            textFo.rrb,
            LogUtil.getString(R.string.bottom_right_radius),
            LogUtil.getString(R.string.pixel),
            0.0f,
            500.0f,
            null
        ) {
            textFo.rrb = it
            refreshViews()
        }
        //背景颜色
        findViewById<SetColor>(R.id.setBgColor).run {
            bindColor(textFo.bco, false) {
                textFo.bco = it
                refreshViews()
            }
        }
        //背景描边
        findViewById<SetSeekBar>(R.id.setStrokeWidth).bindRange(
            textFo.bsw,
            LogUtil.getString(R.string.background_stroke_width),
            LogUtil.getString(R.string.pixel),
            0.0f,
            50.0f,
            null
        ) {
            textFo.bsw = it
            refreshViews()
        }
        findViewById<SetColor>(R.id.setBgColorStroke).run {
            bindColor(textFo.bSco, false) {
                textFo.bSco = it
                refreshViews()
            }
        }
        findViewById<SetSeekBar>(R.id.setPaddingLeft).bindRange(
            textFo.lp,
            LogUtil.getString(R.string.padding_left),
            LogUtil.getString(R.string.pixel),
            0.0f,
            70.0f,
            null
        ) {
            textFo.lp = it
            refreshViews()
        }
        findViewById<SetSeekBar>(R.id.setPaddingRight).bindRange(
            textFo.rp,
            LogUtil.getString(R.string.padding_right),
            LogUtil.getString(R.string.pixel),
            0.0f,
            70.0f,
            null
        ) {
            textFo.rp = it
            refreshViews()
        }
        findViewById<SetSeekBar>(R.id.setPaddingBottom).bindRange(
            textFo.bp,
            LogUtil.getString(R.string.padding_bottom),
            LogUtil.getString(R.string.pixel),
            0.0f,
            70.0f,
            null
        ) {
            textFo.bp = it
            refreshViews()
        }
        findViewById<SetSeekBar>(R.id.setPaddingTop).bindRange(
            textFo.tp,
            LogUtil.getString(R.string.padding_top),
            LogUtil.getString(R.string.pixel),
            0.0f,
            70.0f,
            null
        ) {
            textFo.tp = it
            refreshViews()
        }
        // refreshViews reads lineHeightBar, shadowColor and lyricLeftBar, which are lateinit. This
        // first call comes after all three are assigned; calling it earlier would throw
        // UninitializedPropertyAccessException. It also sends the initial preview.
        refreshViews()
    }

    fun restoreIntent() {
        // This receives the actionIo returned by onRetainNonConfigurationInstance. Putting it back
        // as extra "i" makes initParams re-read the edited dataJson instead of the values the screen
        // was first opened with.
        val data = lastNonConfigurationInstance
        // Only an ActionIo is accepted. A null value (first launch) or any other type leaves the
        // launching intent as it was.
        if (data is ActionIo) {
            intent.putExtra("i", data)
        }
    }

    fun refreshViews() {
        // Every change path (control callbacks, the text dialog and onActivityResult) ends here,
        // so the preview under "textX" always receives the whole current textFo, not a single
        // field.
        FloatManager.updateDataOnMain("textX", textFo)
        CommonUtils.setVisible(lineHeightBar, textFo.lt == 0)
        // Any nonzero value of textFo.tco.gt shows the need_set_text_color tip on the shadow color
        // control; 0 clears it.
        if (textFo.tco.gt == 0) {
            shadowColor.setTip(null)
        } else {
            shadowColor.setTip(LogUtil.getString(R.string.need_set_text_color))
        }
        //顶部居中时才显示横向偏移
        CommonUtils.setVisible(lyricLeftBar, textFo.sg == Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        // The title is chosen apart from visibility: x_offset only when sg equals TOP|START
        // (0x00800033), and set_title_float for every other value, including the 49 that makes the
        // bar visible.
        if (textFo.sg == Gravity.TOP or Gravity.START) {
            lyricLeftBar.setTitle(LogUtil.getString(R.string.x_offset))
        } else {
            lyricLeftBar.setTitle(LogUtil.getString(R.string.set_title_float))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // TextAnimSettingActivity returns the chosen autoScroll under "o".
        if (requestCode == 3102 && resultCode == RESULT_OK && data != null) {
            // The fallback is the current autoScroll, so a result without "o" keeps the existing
            // value while still refreshing the preview.
            textFo.autoScroll = data.getIntExtra("o", textFo.autoScroll)
            refreshViews()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The key must match the one refreshViews uses. This also runs when the activity is
        // recreated after a configuration change; the new instance's initView ends with
        // refreshViews, which shows the preview again.
        FloatManager.dismissOnMain("textX")
    }

    /**
     * Edits live only in textFo, so they are written back into actionCo.dataJson before returning.
     * actionCo is the same object held by actionIo (set in initParams), so the returned actionIo
     * carries them across the configuration change.
     */
    override fun onRetainNonConfigurationInstance(): Any {
        // This runs before the activity is destroyed for a configuration change, so restoreIntent
        // in the new instance receives an actionIo whose dataJson already holds the latest edits.
        actionCo.dataJson = u_2.n0(textFo)
        return actionIo
    }
}
