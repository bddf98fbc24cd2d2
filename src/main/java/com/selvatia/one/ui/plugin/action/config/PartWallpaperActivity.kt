/*
 * Edits a random-wallpaper action: initParams takes the ActionCo from intent extra "i" and builds
 * a RandomWallpaperAo from its dataJson, or a default one. initView binds an alpha seek bar to
 * that object and renders its image list into the wave view through a reusable SpanBuilder.
 * initParams must run before initView, which reads wallpaperAo. initData separately loads
 * wallpaperText off the main thread.
 */
package com.selvatia.one.ui.plugin.action.config

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.ui.click.ClickDispatcher
import com.selvatia.base.core.BaseActivity
import com.selvatia.core.bean.ao.RandomWallpaperAo
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.one.R
import com.selvatia.one.bean.io.ActionIo
import com.selvatia.one.ui.main.mine.MineResultHandler
import com.selvatia.one.view.RuleErrorView
import com.selvatia.one.view.set.SetSeekBar
import com.selvatia.one.view.wave.WaveLineView
import app.db.DbManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.v_2
import okio.t_2
import span.SpanBuilder

public class PartWallpaperActivity : BaseActivity() {
    lateinit var wv_wave: WaveLineView
    lateinit var wallpaperAo: RandomWallpaperAo
    lateinit var actionCo: ActionCo
    lateinit var ruleErrorView: RuleErrorView
    lateinit var tv_alpha: TextView
    lateinit var sk_alpha: SetSeekBar
    /**
     * Stays null until the IO query in initData finishes, and nothing in this class waits for it.
     */
    var wallpaperText: String? = null
    val spanBuilder: SpanBuilder by lazy { SpanBuilder() }

    /**
     * Read once by the next updateViews: a value of 1 renders the image item as selected, then it
     * goes back to DEFAULT_STATE.
     */
    var pendingState = DEFAULT_STATE

    public override fun getLayoutId(): Int = R.layout.activity_config_part_wallpaper

    public override fun initData() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                wallpaperText = DbManager.getInstance().queryRandomImage()
            }
        }
    }

    public override fun initParams() {
        // Throws if extra "i" is missing or is not an ActionIo.
        actionCo = (intent.getSerializableExtra("i") as ActionIo).actionCo
        if (t_2.g0(actionCo.dataJson)) {
            wallpaperAo = v_2.j0(actionCo.dataJson, RandomWallpaperAo::class.java)
        }
        // Covers the case where the dataJson branch is skipped, so later reads of wallpaperAo
        // never hit an uninitialized lateinit.
        if (!::wallpaperAo.isInitialized) wallpaperAo = RandomWallpaperAo()
    }

    public override fun initView() {
        tv_alpha = findViewById<TextView>(R.id.text_alpha)
        sk_alpha = findViewById<SetSeekBar>(R.id.seek_bar_alpha)
        wv_wave = findViewById<WaveLineView>(R.id.waveLine_format)
        ruleErrorView = findViewById<RuleErrorView>(R.id.view_rule_error)
        val textSave = findViewById<TextView>(R.id.text_save)

        // Starts from wallpaperAo.a and is limited to the range 20 to 100.
        sk_alpha.bind(
            wallpaperAo.a.toFloat(),
            t_2.Q(R.string.text_element_alpha),
            t_2.Q(R.string.text_percentage),
            20F,
            100F,
            null,
            PartWallpaperCallback(this, 0)
        )
        sk_alpha.setOnStop(MineResultHandler(28))
        textSave.setOnClickListener(ClickDispatcher(20, this))
        updateViews()

        spanBuilder.listener = PartWallpaperCallback(this, 1)
    }

    fun updateViews() {
        // The alpha applies only to the transparent wallpaper (type 1, RuleExecutor), so the alpha
        // controls show only while the list contains 1; a null list hides them.
        val isContainSpan = (wallpaperAo.w?.contains(1) == true)
        v_2.b0(sk_alpha, !isContainSpan)
        v_2.b0(tv_alpha, !isContainSpan)

        // Clearing first stops each call from adding onto the previous render.
        spanBuilder.reset()
        spanBuilder.appendTitle(R.string.text_intercept_image)
        spanBuilder.appendItem(
            pendingState == 1,
            wallpaperAo.w?.joinToString("、") { t_2.X(it) } ?: t_2.Q(R.string.text_empty_image),
            PartWallpaperCallback(this, 2)
        )

        wv_wave.setSpannedText(spanBuilder.build())
        pendingState = DEFAULT_STATE
    }

    override fun onDestroy() {
        super.onDestroy()
        // If initView never ran, touching the lazy builder here creates it just to release it.
        spanBuilder.release()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
