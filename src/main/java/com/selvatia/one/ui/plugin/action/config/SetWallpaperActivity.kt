/*
 * Edits the settings of one wallpaper action. initParams reads the ActionIo from the intent extra
 * "i" and rebuilds wallpaperAo from its dataJson, or creates a new one; initView reads that
 * object, so it depends on initParams having run first. refreshOptions redraws the option rows
 * through spanBuilder into waveView and decides whether the alpha controls are visible.
 * SetWallpaperCallback instances created here send seek bar changes, row taps and dialog results
 * back into this activity's fields. A picked image returns through onActivityResult with request
 * code 3101, and its path is stored in wallpaperAo.bd.
 */
package com.selvatia.one.ui.plugin.action.config

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.ui.click.ClickDispatcher
import com.selvatia.base.core.BaseActivity
import com.selvatia.core.bean.ao.WallpaperAo
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.one.R
import com.selvatia.one.bean.io.ActionIo
import com.selvatia.one.view.RuleErrorView
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import com.selvatia.one.view.set.SetSeekBar
import com.selvatia.one.view.wave.WaveLineView
import app.prefs.DeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.v_2
import okio.t_2
import span.SpanBuilder
import app.image.AppUtils

class SetWallpaperActivity : BaseActivity() {

    companion object {
        const val MODE_NONE = 0
        const val MODE_SCENE = 1
        const val MODE_SELECT_FILE = 2
    }
    /**
     * Selects which option row the next refreshOptions draws as active; refreshOptions resets it
     * to MODE_NONE after drawing, so a mode lasts for one render only.
     */
    var mode = MODE_NONE

    lateinit var actionCo: ActionCo
    lateinit var wallpaperAo: WallpaperAo
    lateinit var alphaLabel: TextView
    lateinit var alphaSeekBar: SetSeekBar
    lateinit var errorView: RuleErrorView
    lateinit var waveView: WaveLineView

    /**
     * One builder is reused for the whole screen: refreshOptions clears and refills it on each
     * call, and onDestroy releases it.
     */
    val spanBuilder by lazy { SpanBuilder() }


    override fun getLayoutId(): Int = R.layout.activity_set_wallpaper

    override fun initParams() {
        // If the extra "i" is absent or holds another type, this cast throws and the screen cannot
        // open.
        val actionIo = intent.getSerializableExtra("i") as ActionIo
        actionCo = actionIo.actionCo
        if (t_2.g0(actionCo.dataJson)) {
            wallpaperAo = v_2.j0(actionCo.dataJson, WallpaperAo::class.java)
        }
        // Needed when the branch above is skipped, so that later reads of wallpaperAo do not hit
        // an uninitialized lateinit.
        if (!::wallpaperAo.isInitialized) {
            wallpaperAo = WallpaperAo()
        }
    }

    override fun initView() {
        //初始化view
        alphaLabel = findViewById(R.id.alpha)
        alphaSeekBar = findViewById(R.id.sb_alpha)
        waveView = findViewById(R.id.wave_view)
        errorView = findViewById(R.id.error)
        val confirm = findViewById<TextView>(R.id.confirm)
        //初始化SetSeekBar
        alphaSeekBar.bind(wallpaperAo.a.toFloat(), t_2.Q(R.string.float_param_alpha), t_2.Q(R.string.desc_per_100), 20F, 100F, null, SetWallpaperCallback(this, SetWallpaperCallback.TYPE_ALPHA_CHANGE))
        alphaSeekBar.setOnStop(ConfigDescFormatter(6))
        confirm.setOnClickListener(ClickDispatcher(27, this))
        this.refreshOptions()
        // When this listener runs as TYPE_CLEAR_ERROR, it clears errorView, resets mode and calls
        // refreshOptions again.
        spanBuilder.listener = SetWallpaperCallback(this, SetWallpaperCallback.TYPE_CLEAR_ERROR)
    }

    fun refreshOptions() {
        // The alpha applies only to the transparent wallpaper (target 1, RuleExecutor), so the alpha
        // controls show only while the targets contain 1; a null list hides them.
        val noTransparent = !(wallpaperAo.w?.contains(1) == true)
        v_2.b0(alphaSeekBar, noTransparent)
        v_2.b0(alphaLabel, noTransparent)
        spanBuilder.clear()
        spanBuilder.appendTitle(R.string.title_insert_custom)
        spanBuilder.appendItem(mode == MODE_SELECT_FILE, t_2.Q(R.string.permission_storage), SetWallpaperCallback(this, SetWallpaperCallback.TYPE_SELECT_IMAGE))
        spanBuilder.appendTitle(R.string.title_apply_scene)
        // For targets [1, 3] this joins t_2.X(1) and t_2.X(3) with "、"; a null list shows
        // R.string.random, while an empty list joins to an empty string.
        val desc = wallpaperAo.w?.joinToString("、") { t_2.X(it) } ?: t_2.Q(R.string.random)
        spanBuilder.appendItem(mode == MODE_SCENE, desc, SetWallpaperCallback(this, SetWallpaperCallback.TYPE_SHOW_SCENE_DIALOG))
        waveView.setSpannedText(spanBuilder.build())
        mode = MODE_NONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with no data is ignored for every request code.
        if (data == null) return
        when (requestCode) {
            3101 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val uri = data.data
                    var file = AppUtils.uriToFile(uri)
                    if (file?.exists() == true) {
                        // The size check and any shrinking run in the activity's lifecycle scope,
                        // so they stop when the activity is destroyed; only the v_2.w0 call moves
                        // to the IO dispatcher.
                        lifecycleScope.launch {
                            //文件超过 500KB 时限制大小
                            if (file.length() > 500 * 1024) {
                                DialogUtils.showProgress(this@SetWallpaperActivity)
                                // The limit is 500 * 1024 = 512000 bytes, so a 600000-byte file is
                                // passed on with 500 and twice the screen size, for example 2160 x
                                // 4800 on a 1080 x 2400 screen, and the returned file replaces the
                                // original.
                                file = withContext(Dispatchers.IO) { v_2.w0(file, 500, (DeviceInfo.getScreenWidth() * 2f).toInt(), (DeviceInfo.getScreenHeight() * 2f).toInt()) }
                                DialogUtils.dismissProgress()
                            }
                            // No refreshOptions call follows, so the option rows are not redrawn
                            // after the path is stored.
                            file.absolutePath.apply {
                                wallpaperAo.bd = this
                            }
                        }
                    } else {
                        t_2.J0(R.string.toast_error_file)
                        DeviceInfo.reportError("postPart 无法读取文件，请换个文件选择器", NullPointerException(""), false, true)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        spanBuilder.release()
    }
}
