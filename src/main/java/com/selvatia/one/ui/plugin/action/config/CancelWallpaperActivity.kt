/*
 * Shows the explanation for a cancel-wallpaper action. initParams reads the ActionIo from the "i"
 * extra and parses its dataJson into wallpaperAo. initView hides the alpha controls, wires the
 * confirm button and calls refreshSpan, which rebuilds the text through spanBuilder and puts it
 * into waveLineView. wallpaperMode only affects the highlight of the next rebuild. spanBuilder is
 * released in onDestroy.
 */
package com.selvatia.one.ui.plugin.action.config

import android.view.View
import android.widget.TextView
import com.selvatia.base.core.BaseActivity
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.core.bean.wo.IntListWo
import com.selvatia.one.R
import com.selvatia.one.bean.io.ActionIo
import com.selvatia.one.view.RuleErrorView
import com.selvatia.one.view.set.SetSeekBar
import com.selvatia.one.view.wave.WaveLineView
import kotlinx.coroutines.u_2
import listeners.ActivityClickListener
import util.LogUtil
import okio.t_2
import span.SpanBuilder

//取消壁纸
class CancelWallpaperActivity : BaseActivity() {

    lateinit var alphaTextView: TextView
    lateinit var alphaSeekBar: SetSeekBar
    lateinit var waveLineView: WaveLineView
    lateinit var ruleErrorView: RuleErrorView
    override fun getLayoutId(): Int = R.layout.activity_cancel_wallpaper

    /**
     * The JvmName renames the generated getter so it does not clash with the explicit
     * getSpanBuilder() below, which has the same JVM signature.
     */
    @get:JvmName("spanBuilderLazy") private val spanBuilder by lazy { SpanBuilder() }

    lateinit var actionCo: ActionCo

    lateinit var wallpaperAo: IntListWo

    //为1时选项高亮显示
    var wallpaperMode = 0

    override fun initParams() {
        // The plain cast throws if the "i" extra is absent or of another type.
        actionCo = (intent.getSerializableExtra("i") as ActionIo)
            .actionCo
        // A null dataJson or a null parse result falls back to an empty IntListWo, so wallpaperAo
        // is always set after initParams.
        wallpaperAo = actionCo.dataJson?.let { u_2.h(it, IntListWo::class.java) } ?: IntListWo()
    }

    override fun initView() {
        alphaTextView = findViewById(R.id.tvAlpha)
        alphaSeekBar = findViewById(R.id.sbAlpha)
        // Both alpha views stay hidden on this screen.
        alphaTextView.visibility = View.GONE
        alphaSeekBar.visibility = View.GONE

        waveLineView = findViewById(R.id.waveView)
        ruleErrorView = findViewById(R.id.rvAlert)

        findViewById<TextView>(R.id.btnConfirm).setOnClickListener(
            ActivityClickListener(14, this)
        )

        refreshSpan()

        //设置提示信息点击监听
        spanBuilder.listener = WallpaperClickListener(this, 0)
    }

    //构建并显示说明文本
    fun refreshSpan() {
        spanBuilder.clear()

        spanBuilder.append(R.string.desc_cancel_wallpaper)
        spanBuilder.appendOption(
            wallpaperMode == 1,
            if (wallpaperAo.l.isNullOrEmpty()) {
                LogUtil.getString(R.string.desc_none_wallpaper)
            } else {
                wallpaperAo.l?.joinToString("、") {
                    t_2.l0(it)
                } ?: LogUtil.getString(R.string.desc_none_wallpaper)
            },
            WallpaperClickListener(this, 1)
        )
        spanBuilder.append(R.string.desc_recover_way_switch_permission)

        waveLineView.setSpannedText(spanBuilder.build())

        // The reset means a highlight appears only in the rebuild right after wallpaperMode was
        // set to 1.
        wallpaperMode = 0
    }

    fun getSpanBuilder(): SpanBuilder = spanBuilder

    override fun onDestroy() {
        super.onDestroy()
        getSpanBuilder().release()
    }
}
