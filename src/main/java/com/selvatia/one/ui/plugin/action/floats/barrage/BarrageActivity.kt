/*
 * Lets the user edit the look and motion of a scrolling barrage overlay, held in one BarrageFo, on
 * a settings screen with a live preview, and can hand the result to FloatManager under the key
 * "barrage". initParams sets up the model: in upload mode it starts from a new ActionCo(30001);
 * otherwise it reads an ActionIo from the intent and builds barrageFo from its dataJson or from
 * the event's offered icon and text types. initView binds each control to one barrageFo field and
 * gives it a numbered callback. updateViews then sets the flags that depend on those fields and
 * pushes barrageFo into the preview. initView reads barrageFo and the type lists, so initParams
 * must have run before it.
 */
package com.selvatia.one.ui.plugin.action.floats.barrage

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.image.AppUtils
import app.prefs.DeviceInfo
import com.selvatia.base.core.BaseActivity
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.core.bean.fo.BarrageFo
import com.selvatia.core.floats.FloatManager.INSTANCE as FloatManager
import com.selvatia.core.floats.barrage.BarrageView
import com.selvatia.one.R
import com.selvatia.one.bean.io.ActionIo
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import com.selvatia.one.view.set.SetColor
import com.selvatia.one.view.set.SetRadio
import com.selvatia.one.view.set.SetSeekBar
import com.selvatia.one.view.set.SetSwitch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.v_2
import kotlinx.coroutines.withContext
import okio.t_2
import app.ui.floats.FloatOptionHandler

class BarrageActivity : BaseActivity() {

    /**
     * True when the intent carries an "isUpload" extra. In that mode there is no ActionIo, so
     * iconTypes and textTypes stay null.
     */
    var isUpload: Boolean = false

    lateinit var actionCo: ActionCo
    /**
     * The single settings model. Every control writes into it, updateViews renders it, and
     * addBarrageFloat hands it on.
     */
    lateinit var barrageFo: BarrageFo
    /**
     * The event's own icon and text type ids. Both are null in upload mode; otherwise they come
     * from AppUtils for the event type.
     */
    var iconTypes: ArrayList<Int>? = null
    var textTypes: ArrayList<Int>? = null

    lateinit var barrageView: BarrageView
    lateinit var iconLayout: LinearLayout

    /**
     * Radios, speed bars and colour pickers are kept as fields because setIconType or updateViews
     * touch them after binding; the other controls are only bound once in initView.
     */
    lateinit var iconRadio: SetRadio
    lateinit var titleRadio: SetRadio
    lateinit var spRadio: SetRadio
    lateinit var contentRadio: SetRadio

    lateinit var speedBar: SetSeekBar
    lateinit var maxSpeedBar: SetSeekBar
    lateinit var minSpeedBar: SetSeekBar

    lateinit var textColor: SetColor
    lateinit var iconBgColor: SetColor
    lateinit var bgColor: SetColor
    lateinit var bgStrokeColor: SetColor
    lateinit var textStrokeColor: SetColor
    override fun getLayoutId(): Int {
        return R.layout.activity_barrage_setting
    }

    override fun initParams() {
        // Only the presence of the key counts, not its value: an extra "isUpload" set to false
        // still selects upload mode.
        isUpload = intent?.extras?.containsKey("isUpload") ?: false
        if (isUpload) {
            actionCo = ActionCo(30001)
        } else {
            // A launch outside upload mode must carry an ActionIo under "i"; the cast has no
            // fallback.
            val io = intent.getSerializableExtra("i") as ActionIo
            val eventType = io.eventType
            actionCo = io.actionCo
            iconTypes = AppUtils.getIconTypes(eventType)
            textTypes = AppUtils.getStyleTypes(eventType)
            if (!t_2.i0(actionCo.dataJson)) {
                // barrageFo is assigned here only from dataJson through v_2.j0, with BarrageFo as
                // the target class. When the check above skips this line, barrageFo stays
                // uninitialised and the block below builds a default.
                barrageFo = v_2.j0(actionCo.dataJson, BarrageFo::class.java)
            }
        }
        // Always taken in upload mode, where the type lists are null, so only BarrageFo's own
        // defaults apply.
        if (!::barrageFo.isInitialized) {
            barrageFo = BarrageFo()
            iconTypes?.let {
                if (it.isNotEmpty()) {
                    barrageFo.bt = it[0]
                }
            }
            // The first text type becomes the title type and the second the content type. For
            // example, [a, b, c] gives tt = a and ct = b, while [a] leaves ct at its default.
            textTypes?.let {
                if (it.isNotEmpty()) {
                    barrageFo.tt = it[0]
                    if (it.size > 1) {
                        barrageFo.ct = it[1]
                    }
                }
            }
        }
        // Reset event-specific types that the current event does not offer
        if (iconTypes?.contains(barrageFo.bt) != true && barrageFo.bt > 732000) {
            barrageFo.bt = 3
            barrageFo.bd = ""
        }
        if (textTypes?.contains(barrageFo.tt) != true && barrageFo.tt > 732000) {
            barrageFo.tt = 0
            barrageFo.td = null
        }
        if (textTypes?.contains(barrageFo.ct) != true && barrageFo.ct > 732000) {
            barrageFo.ct = 0
            barrageFo.cd = null
        }
    }

    override fun initView() {
        val tv = findViewById<TextView>(R.id.tv)
        if (isUpload) {
            tv.text = t_2.Q(R.string.please_download_then_touch_once)
        } else {
            tv.text = t_2.Q(R.string.test)
        }
        // One listener class serves the three clickable views, told apart by index: 0 for this
        // text, 1 for notice and 2 for delete.
        tv.setOnClickListener(BarrageClickListener(this, 0))

        barrageView = findViewById(R.id.barrageV)
        iconLayout = findViewById(R.id.iconLayout)
        findViewById<View>(R.id.notice).setOnClickListener(BarrageClickListener(this, 1))
        findViewById<View>(R.id.delete).setOnClickListener(BarrageClickListener(this, 2))

        val icons = AppUtils.getDefaultIconTypes().toMutableList()
        // The event's icon types are placed ahead of the default ones, so they are listed first.
        iconTypes?.let { icons.addAll(0, it) }
        iconRadio = findViewById(R.id.iconRadio)
        iconRadio.bind(
            t_2.Q(R.string.icon), barrageFo.bt,
            icons, FloatOptionHandler(10),
            BarrageEventCallback(this, 22)
        )

        // The same list backs both the title and content radios. With textTypes [x, y] and the h0
        // check passing, the options are [x, y, 1, 0].
        val texts = ArrayList<Int>().apply {
            add(1)
            add(0)
            if (t_2.h0(textTypes)) {
                addAll(0, textTypes!!)
            }
        }
        titleRadio = findViewById(R.id.titleRadio)
        titleRadio.bind(
            t_2.Q(R.string.title), barrageFo.tt,
            texts, FloatOptionHandler(11),
            BarrageEventCallback(this, 23)
        )
        contentRadio = findViewById(R.id.contentRadio)
        contentRadio.bind(
            t_2.Q(R.string.content), barrageFo.ct,
            texts, FloatOptionHandler(12),
            BarrageEventCallback(this, 24)
        )
        // The separator options as they stand; barrageFo.sp is bound as the selected one.
        val sps = ArrayList<String>()
        sps.add(":")
        sps.add(" ")
        sps.add(" 📣 ")
        sps.add("-1")
        sps.add("")
        spRadio = findViewById(R.id.splitRadio)
        spRadio.bind(
            t_2.Q(R.string.split), barrageFo.sp,
            sps, FloatOptionHandler(13),
            BarrageEventCallback(this, 25)
        )
        // Each control gives BarrageEventCallback its own index, so the index tells which field
        // changed. The indices used here are 0 to 29 except 16, each once, and a new control needs
        // an unused one.
        findViewById<SetSwitch>(R.id.switcher).bind(
            barrageFo.ac, t_2.Q(R.string.barrage_icon_colours),
            null,
            BarrageEventCallback(this, 0)
        )
        // The two floats are the lower and upper bounds of the bar, here 10 to 150 dp. bindDefault
        // calls elsewhere pass no bounds.
        findViewById<SetSeekBar>(R.id.textSizeBar).bind(
            barrageFo.ts, t_2.Q(R.string.text_size),
            t_2.Q(R.string.dp), 10f, 150f,
            null,
            BarrageEventCallback(this, 1)
        )
        findViewById<SetSeekBar>(R.id.horizontalPaddingBar).bindDefault(
            barrageFo.ls, t_2.Q(R.string.horizontal_padding),
            t_2.Q(R.string.percent),
            BarrageEventCallback(this, 2)
        )
        textColor = findViewById(R.id.textColor)
        textColor.bind(
            barrageFo.tco, true,
            BarrageEventCallback(this, 3)
        )
        findViewById<SetSeekBar>(R.id.textStrokeBar).bind(
            barrageFo.tsw, t_2.Q(R.string.text_stroke),
            t_2.Q(R.string.dp), 0f, 50f,
            null,
            BarrageEventCallback(this, 4)
        )
        textStrokeColor = findViewById(R.id.textStrokeColor)
        textStrokeColor.bind(
            barrageFo.tSco, true,
            BarrageEventCallback(this, 5)
        )
        findViewById<SetSeekBar>(R.id.alphaBar).bind(
            barrageFo.ba, t_2.Q(R.string.alpha),
            t_2.Q(R.string.percent), 0f, 100f,
            null,
            BarrageEventCallback(this, 17)
        )
        findViewById<SetSeekBar>(R.id.radiusBar).bind(
            barrageFo.br, t_2.Q(R.string.radius),
            t_2.Q(R.string.dp), 0f, 100f,
            null,
            BarrageEventCallback(this, 18)
        )
        bgColor = findViewById(R.id.backColor)
        bgColor.bind(
            barrageFo.bco, true,
            BarrageEventCallback(this, 19)
        )
        findViewById<SetSeekBar>(R.id.bgStrokeBar).bind(
            barrageFo.bsw, t_2.Q(R.string.bg_stroke),
            t_2.Q(R.string.dp), 0f, 50f,
            null,
            BarrageEventCallback(this, 20)
        )
        bgStrokeColor = findViewById(R.id.backStrokeColor)
        bgStrokeColor.bind(
            barrageFo.bSco, true,
            BarrageEventCallback(this, 21)
        )

        findViewById<SetSeekBar>(R.id.iconSizeBar).bindDefault(
            barrageFo.`is`, t_2.Q(R.string.icon_size),
            t_2.Q(R.string.percent),
            BarrageEventCallback(this, 12)
        )

        findViewById<SetSeekBar>(R.id.iconBgSizeBar).bind(
            barrageFo.ibs, t_2.Q(R.string.icon_bg_size), t_2.Q(R.string.dp),
            10f, 300f, null,
            BarrageEventCallback(this, 13)
        )
        findViewById<SetSeekBar>(R.id.iconBgRadiusBar).bind(
            barrageFo.ibr, t_2.Q(R.string.icon_bg_radius), t_2.Q(R.string.percent),
            0f, 111f, null,
            BarrageEventCallback(this, 14)
        )
        iconBgColor = findViewById(R.id.iconColor)
        iconBgColor.bind(
            barrageFo.ico, true,
            BarrageEventCallback(this, 15)
        )
        val verticalPaddingBar = findViewById<SetSeekBar>(R.id.verticalPaddingBar)
        val sVerticalMarginBar = findViewById<SetSeekBar>(R.id.sVerticalMarginBar)
        val spTo1MarginBar = findViewById<SetSeekBar>(R.id.spTo1MarginBar)
        val iconToTitleMarginBar = findViewById<SetSeekBar>(R.id.iconToTitleMarginBar)
        verticalPaddingBar.bind(
            barrageFo.vp, t_2.Q(R.string.vertical_padding),
            t_2.Q(R.string.dp), 0f, 200f,
            null,
            BarrageEventCallback(this, 6)
        )
        spTo1MarginBar.bind(
            barrageFo.ss, t_2.Q(R.string.split_padding),
            t_2.Q(R.string.dp), 0f, 200f,
            null,
            BarrageEventCallback(this, 7)
        )
        iconToTitleMarginBar.bind(
            barrageFo.ms, t_2.Q(R.string.margin_start),
            t_2.Q(R.string.dp), 0f, 200f,
            null,
            BarrageEventCallback(this, 8)
        )
        sVerticalMarginBar.bind(
            barrageFo.es, t_2.Q(R.string.margin_end),
            t_2.Q(R.string.dp), 0f, 500f,
            null,
            BarrageEventCallback(this, 9)
        )
        findViewById<SetSeekBar>(R.id.startEndStrokeBar).bind(
            barrageFo.vm, t_2.Q(R.string.v_margin),
            t_2.Q(R.string.dp), 0f, 100f,
            null,
            BarrageEventCallback(this, 10)
        )
        findViewById<SetSeekBar>(R.id.sideStrokeBar).bind(
            barrageFo.hm, t_2.Q(R.string.h_margin),
            t_2.Q(R.string.dp), 0f, 100f,
            null,
            BarrageEventCallback(this, 11)
        )
        minSpeedBar = findViewById(R.id.minSpeedBar)
        maxSpeedBar = findViewById(R.id.maxSpeedBar)
        val rhSwitch = findViewById<SetSwitch>(R.id.rhSS)
        speedBar = findViewById(R.id.fixSpeedSeekBar)
        speedBar.bind(
            barrageFo.spd, t_2.Q(R.string.speed),
            t_2.Q(R.string.percent), 0f, 100f,
            null,
            BarrageEventCallback(this, 26)
        )
        rhSwitch.bind(
            barrageFo.rh, t_2.Q(R.string.random_speed),
            null,
            BarrageEventCallback(this, 27)
        )
        minSpeedBar.bind(
            barrageFo.msd, t_2.Q(R.string.min_speed),
            t_2.Q(R.string.percent), 0f, 100f,
            null,
            BarrageEventCallback(this, 28)
        )
        maxSpeedBar.bind(
            barrageFo.mas, t_2.Q(R.string.max_speed),
            t_2.Q(R.string.percent), 0f, 100f,
            null,
            BarrageEventCallback(this, 29)
        )
        // The two screen-range bars, both 50 to 150 percent, report through BarrageValueCallback
        // with indices 0 and 1 instead of the event callback.
        findViewById<SetSeekBar>(R.id.screenRangeSeekBar).bind(
            barrageFo.sc1, t_2.Q(R.string.screen_range1),
            t_2.Q(R.string.percent), 50f, 150f,
            null,
            BarrageValueCallback(this, 0)
        )
        findViewById<SetSeekBar>(R.id.screenRangeSeekBar03).bind(
            barrageFo.sc2, t_2.Q(R.string.screen_range2),
            t_2.Q(R.string.percent), 50f, 150f,
            null,
            BarrageValueCallback(this, 1)
        )
        // Must come last: updateViews reads every lateinit view assigned above, and calling it
        // earlier would throw UninitializedPropertyAccessException.
        updateViews()
    }

    /**
     * Pairs each view with a flag from barrageFo through v_2.b0. The five colour pickers take ac,
     * the fixed speed bar takes rh, and the min and max bars take !rh, so the two speed groups
     * always get opposite flags. iconLayout takes bt == 0. Finally the preview is redrawn from the
     * current model.
     */
    fun updateViews() {
        v_2.b0(textColor, barrageFo.ac)
        v_2.b0(iconBgColor, barrageFo.ac)
        v_2.b0(bgColor, barrageFo.ac)
        v_2.b0(bgStrokeColor, barrageFo.ac)
        v_2.b0(textStrokeColor, barrageFo.ac)

        v_2.b0(speedBar, barrageFo.rh)
        v_2.b0(maxSpeedBar, !barrageFo.rh)
        v_2.b0(minSpeedBar, !barrageFo.rh)

        v_2.b0(iconLayout, barrageFo.bt == 0)
        barrageView.setData(barrageFo)
    }

    /**
     * Keeps the model, the icon radio and the dependent views in step. Callers only need to set bd
     * first, as onActivityResult does.
     */
    fun setIconType(bt: Int) {
        barrageFo.bt = bt
        iconRadio.setValue(bt)
        updateViews()
    }

    /**
     * Suspends the calling coroutine while v_2.o0 runs on the IO dispatcher. addOnMain is reached
     * only after that finishes and runs back on the caller's context.
     */
    suspend fun addBarrageFloat() {
        withContext(Dispatchers.IO) {
            v_2.o0(barrageFo)
        }
        FloatManager.addOnMain("barrage", barrageFo)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data intent ends handling for every request code, including a cancelled pick.
        if (data == null) return
        if (requestCode == 3101) {
            if (resultCode == RESULT_OK) {
                val file = t_2.G(requestCode, resultCode, data)
                if (file != null) {
                    // The threshold is 150 * 1024 = 153600 bytes; a file of exactly that size or
                    // smaller is used as is.
                    val length = file.length()
                    // Images over 150 KB are compressed before use
                    if (length > 150 * 1024) {
                        // The work runs in lifecycleScope, so it is cancelled if the activity is
                        // destroyed. The progress dialog covers only the IO step.
                        lifecycleScope.launch {
                            DialogUtils.showProgress(this@BarrageActivity)
                            // Half the screen's short side is passed as both size limits, for
                            // example a short side of 1080 gives d = 540.
                            val d = DeviceInfo.getScreenShortSide() / 2
                            val newFile = withContext(Dispatchers.IO) {
                                v_2.w0(file, 150, d, d)
                            }
                            DialogUtils.dismissProgress()
                            // If v_2.w0 yields nothing usable, the original file path is kept.
                            // Either way the icon switches to type 1.
                            if (newFile != null && newFile.exists()) {
                                barrageFo.bd = newFile.absolutePath
                                setIconType(1)
                            } else {
                                barrageFo.bd = file.absolutePath
                                setIconType(1)
                            }
                        }
                    } else {
                        barrageFo.bd = file.absolutePath
                        setIconType(1)
                    }
                } else {
                    // An unreadable result shows the can_not_read message and reports a non-fatal
                    // error with an empty NullPointerException attached.
                    t_2.J0(R.string.can_not_read)
                    DeviceInfo.reportError(
                        "barrage 无法读取文件，请换个文件选择器",
                        NullPointerException(""),
                        false,
                        true
                    )
                }
            }
        }
    }

    companion object {

        const val DEFAULT_TYPE = 0
    }
}
