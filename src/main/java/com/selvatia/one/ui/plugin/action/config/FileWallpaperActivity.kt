/*
 * Edits the wallpaper settings of the ActionCo passed in the intent: initParams reads its dataJson
 * into a RandomWallpaperAo, initView wires the alpha seek bar and confirm button, and refreshViews
 * redraws the summary and the alpha controls' visibility from that object. The summary items and
 * the seek bar report through FileWallpaperHandler instances told apart by an index. An image
 * picked in onActivityResult is compressed off the main thread when it is large, and its path is
 * kept in wallpaperPath.
 */
package com.selvatia.one.ui.plugin.action.config

import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.image.AppUtils
import app.prefs.DeviceInfo
import app.ui.click.ClickDispatcher
import com.selvatia.base.core.BaseActivity
import com.selvatia.core.bean.ao.RandomWallpaperAo
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.one.R
import com.selvatia.one.bean.io.ActionIo
import com.selvatia.one.ui.main.mine.MineResultHandler
import com.selvatia.one.view.RuleErrorView
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import com.selvatia.one.view.set.SetSeekBar
import com.selvatia.one.view.wave.WaveLineView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.v_2
import kotlinx.coroutines.withContext
import okio.t_2
import span.SpanBuilder

class FileWallpaperActivity: BaseActivity() {

    lateinit var alphaText: TextView
    lateinit var alphaSeekBar: SetSeekBar
    lateinit var waveView: WaveLineView
    lateinit var ruleErrorView: RuleErrorView

    /**
     * Path of the chosen image after any compression; it stays null until a file is picked.
     */
    var wallpaperPath: String? = null

    lateinit var actionCo: ActionCo
    lateinit var wallpaperAo: RandomWallpaperAo
    val spanBuilder = lazy{ SpanBuilder() }

    /**
     * Chooses which summary item refreshViews draws as selected: 2 marks the first item and 1 the
     * second; refreshViews sets it back to DEFAULT_MODE afterwards, so a highlight lasts for only
     * one redraw.
     */
    var state: Int = DEFAULT_MODE

    override fun getLayoutId(): Int {
        return R.layout.activity_config_wallpaper
    }

    override fun initParams() {
        val actionIo = intent.getSerializableExtra("i") as ActionIo
        actionCo = actionIo.actionCo

        if(t_2.g0(actionCo.dataJson)){
            wallpaperAo = v_2.parseObject(actionCo.dataJson, RandomWallpaperAo::class.java)
        }
        // Still uninitialized when the dataJson branch above did not run, so a default object is
        // made here and initView can always read wallpaperAo.
        if(!::wallpaperAo.isInitialized){
           wallpaperAo = RandomWallpaperAo()
        }
    }

    override fun initView() {
        alphaText = findViewById(R.id.wallpaper_title)
        alphaSeekBar = findViewById(R.id.wallpaper_seekBar)
        waveView = findViewById(R.id.wave_view)
        ruleErrorView = findViewById(R.id.result_errorView)
        val btnConfirm = findViewById<TextView>(R.id.wallpaper_confirm)


        //透明度设置
        alphaSeekBar.bind(wallpaperAo.a.toFloat(), t_2.Q(R.string.LS119), t_2.Q(R.string.LS098),
            20f, 100f,null, FileWallpaperHandler(this, 0))
        alphaSeekBar.setOnStop(MineResultHandler(21))
        //确定按钮
        btnConfirm.setOnClickListener(ClickDispatcher(16, this))

        refreshViews()
        getSpanBuilder().listener = FileWallpaperHandler(this, 1)
    }


    fun refreshViews(){
        // Only a w list containing 1 counts as overlay, the one target the alpha applies to
        // (RuleExecutor); without it, a null w included, the alpha controls are hidden.
        val overlay = wallpaperAo.w?.contains(1) ?:false
        val hideAlpha = !overlay

        //透明度
        v_2.b0(alphaSeekBar, !overlay)
        v_2.b0(alphaText, hideAlpha)

        // The builder is reused across redraws, so it is cleared first; otherwise the old items
        // would be appended a second time.
        getSpanBuilder().clear()
        getSpanBuilder().appendTitle(R.string.LS005)
        getSpanBuilder().appendItem(state == 2, t_2.Q(R.string.LS083), FileWallpaperHandler(this, 2))
        getSpanBuilder().appendTitle(R.string.LS009)
        getSpanBuilder().appendItem(state == 1,wallpaperAo.w?.joinToString("、"){ t_2.getWallpaperDesc(it) }?: t_2.Q(R.string.LS073), FileWallpaperHandler(this, 3))
        waveView.setSpannedText(getSpanBuilder().build())

        //重置历史状态
        state = DEFAULT_MODE
    }


    fun getSpanBuilder(): SpanBuilder {
        return spanBuilder.value
    }


    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns when no data or no Uri comes back, before the request code is even checked.
        if(data == null) return
        val uri = data.data ?: return

        if(requestCode == 3101 && resultCode == RESULT_OK) {
           val srcFile = AppUtils.uriToFile(uri)
           if(srcFile != null && srcFile.exists()){
               lifecycleScope.launch {
                   var targetFile = srcFile
                   //文件超过500KB时先压缩
                   if(srcFile.length() > 500 * 1024){
                       DialogUtils.showProgress(this@FileWallpaperActivity)
                       // Compression runs on Dispatchers.IO so the main thread stays free while
                       // the progress dialog shows; the dialog is dismissed once the coroutine
                       // resumes on the main thread.
                       targetFile = withContext(Dispatchers.IO){
                           v_2.w0(srcFile,
                               500,
                               (DeviceInfo.getScreenWidth() * 2).toInt(),
                               (DeviceInfo.getScreenHeight() * 2).toInt())
                       }
                       DialogUtils.dismissProgress()
                   }
                   wallpaperPath = targetFile.absolutePath
                   // p gets the parent directory of the source file, even when wallpaperPath
                   // points to a compressed copy.
                   wallpaperAo.p = srcFile.parent
               }
           }else{
               t_2.J0(R.string.LS017)
               DeviceInfo.reportError(" 无法读取文件，请换个文件选择器", NullPointerException(""), false, true)
           }
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        // getSpanBuilder creates the builder if it does not exist yet, so release always has an
        // instance to work on.
        getSpanBuilder().release()
    }




    companion object{
        private const val DEFAULT_MODE = 0
    }
}
