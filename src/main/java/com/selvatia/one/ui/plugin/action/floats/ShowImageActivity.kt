/*
 * Lets the user pick an image and adjust its size, offset and alpha while a floating window under
 * imageKey shows the result. initParams builds or recovers the ActionIo and ActionCo pair, fills
 * imageFo from the action's dataJson and adds the float once an image path is set. initView binds
 * each SetSeekBar to an imageFo field, and picked files are stored in imageFo.bd and pushed to
 * FloatManager. Across a rotation, state passes through onRetainNonConfigurationInstance and the
 * "i" and "p" extras. onDestroy then either removes the float or restores the data it showed
 * before this screen opened.
 */
package com.selvatia.one.ui.plugin.action.floats

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.Api33Calls
import androidx.lifecycle.lifecycleScope
import app.image.AppUtils
import app.image.ImageRequest
import app.prefs.DeviceInfo
import com.selvatia.base.core.BaseActivity
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.core.bean.fo.ImageFo
import com.selvatia.core.floats.FloatManager.INSTANCE as FloatManager
import com.selvatia.one.R
import com.selvatia.one.bean.io.ActionIo
import com.selvatia.one.ui.plugin.action.config.ConfigDescFormatter
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import com.selvatia.one.view.set.SetSeekBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.v_2
import kotlinx.coroutines.withContext
import okio.t_2

class ShowImageActivity : BaseActivity() {

    /**由 isUpload 参数开启的上传模式*/
    var uploadMode = false

    /**
     * Never set in this class; when true, onDestroy leaves an earlier float with the edited data
     * instead of putting previousImageFo back.
     */
    var skipUpdate = false
    private lateinit var actionIo: ActionIo
    lateinit var actionCo: ActionCo
    /**
     * Base key; initParams appends pluginId only when a float under the combined key is already
     * showing, so pluginId 5 gives "image_f5".
     */
    var imageKey = "image_f"
    /**
     * Non-null only when this screen edits a float that was already showing, and this decides
     * between restoring and dismissing in onDestroy.
     */
    private var previousImageFo: ImageFo? = null
    lateinit var imageFo: ImageFo
    private lateinit var ivImage: ImageView

    override fun getLayoutId(): Int {
        return R.layout.activity_float_image
    }

    override fun initParams() {
        // Must run before the intent is read below, so that after a rotation the retained ActionIo
        // replaces the "i" extra.
        restoreActionFromInstance()
        // Only the presence of the key matters, not its value.
        uploadMode = intent.extras?.containsKey("isUpload") ?: false
        // A retained ActionIo sends upload mode down the else branch too, so the recreated screen
        // keeps the action it was editing instead of starting a new one.
        if (uploadMode && lastNonConfigurationInstance !is ActionIo) {
            actionCo = ActionCo(30021)
            actionIo = ActionIo(1, actionCo)
        } else {
            // Android 13 (TIRAMISU) and up take a separate path; older versions read the
            // serializable extra "i" directly.
            actionIo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Api33Calls.g(intent) as ActionIo? ?: return
            } else {
                intent.getSerializableExtra("i") as ActionIo
            }
            if (actionIo.eventType == 731102 && DeviceInfo.isPortrait()) {
                //强制横屏
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            actionCo = actionIo.actionCo
        }
        // Null or empty dataJson leaves imageFo unset here, and the check below gives it a default
        // ImageFo.
        if (actionCo.dataJson.isNullOrEmpty().not()) {
            imageFo = v_2.j0(actionCo.dataJson, ImageFo::class.java)
            // If a float for this plugin is already showing, its key is reused. The stored data, or
            // what a rotation handed on under "p", is parsed into previousImageFo so onDestroy can
            // put it back.
            val prepareKey = imageKey + actionIo.pluginId
            if (FloatManager.isViewShow(prepareKey)) {
                imageKey = prepareKey
                previousImageFo = v_2.j0(intent.getStringExtra("p") ?: actionCo.dataJson, ImageFo::class.java)
            }
        }
        if (!this::imageFo.isInitialized) {
            imageFo = ImageFo()
        }
        // The float is added only when imageFo already carries an image path in bd.
        if (!imageFo.bd.isNullOrEmpty()) {
            FloatManager.addOnMain(imageKey, imageFo)
        }
    }

    override fun initView() {
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        if (uploadMode) {
            tvTitle.text = t_2.Q(R.string.title_select_image)
        } else {
            tvTitle.text = t_2.Q(R.string.title_image_show)
        }
        tvTitle.setOnClickListener(ShowImageClickListener(this, 0))
        ivImage = findViewById(R.id.iv_image)
        val sbWidth = findViewById<SetSeekBar>(R.id.sb_width)
        val sbHeight = findViewById<SetSeekBar>(R.id.sb_height)
        val sbOffsetY = findViewById<SetSeekBar>(R.id.sb_offset_y)
        val sbOffsetX = findViewById<SetSeekBar>(R.id.sb_offset_x)
        val sbAlpha = findViewById<SetSeekBar>(R.id.sb_alpha)
        findViewById<View>(R.id.v_select_image).setOnClickListener(ShowImageClickListener(this, 1))
        // Width and height range from -1 to the screen size and the offsets from 0. The index
        // passed to each ShowImageUploadCallback follows the order of the bars here, from 0 for
        // width to 4 for alpha.
        sbWidth.bind(
            imageFo.w,
            t_2.Q(R.string.text_width),
            t_2.Q(R.string.desc_width_height),
            -1F,
            DeviceInfo.getScreenWidth(),
            ConfigDescFormatter(27),
            ShowImageUploadCallback(this, 0)
        )
        sbHeight.bind(
            imageFo.h,
            t_2.Q(R.string.text_height),
            t_2.Q(R.string.desc_width_height),
            -1F,
            DeviceInfo.getScreenHeight(),
            ConfigDescFormatter(28),
            ShowImageUploadCallback(this, 1)
        )
        sbOffsetY.bind(
            imageFo.y,
            t_2.Q(R.string.text_offset_y),
            t_2.Q(R.string.desc_width_height),
            0F,
            DeviceInfo.getScreenHeight(),
            null,
            ShowImageUploadCallback(this, 2)
        )
        sbOffsetX.bind(
            imageFo.x,
            t_2.Q(R.string.text_offset_x),
            t_2.Q(R.string.desc_width_height),
            0F,
            DeviceInfo.getScreenWidth(),
            null,
            ShowImageUploadCallback(this, 3)
        )
        sbAlpha.bindDefault(
            imageFo.a,
            t_2.Q(R.string.text_window_img_alpha),
            t_2.Q(R.string.desc_float_alpha),
            ShowImageUploadCallback(this, 4)
        )
    }

    fun restoreActionFromInstance() {
        val actionCo = lastNonConfigurationInstance
        if (actionCo is ActionIo) {
            intent.putExtra("i", actionCo)
        }
    }

    /**
     * Called after each change of imageFo.bd so the preview follows the chosen file; ivImage is
     * hidden when the t_2.i0 check on bd passes.
     */
    fun updatePreviewImage() {
        val imageFo = imageFo
        if (t_2.i0(imageFo.bd)) {
            ivImage.visibility = View.GONE
        } else {
            ivImage.visibility = View.VISIBLE
            ImageRequest(imageFo.bd).into(ivImage)
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Null data ends handling early, whatever the request code.
        if (data == null) return

        if (requestCode == 3101 && resultCode == RESULT_OK) {
            val file = AppUtils.uriToFile(data.data)
            // A null or missing file goes to the else branch, which uses the file-picker failure
            // string and reports an error.
            if (file != null && file.exists()) {
                val length = file.length()
                // Files over 300 * 1024 = 307,200 bytes go through v_2.w0 on the IO dispatcher,
                // with 300 and twice the screen size. For example, a 500 KB file on a 1080x2400
                // screen passes 2160 and 4800. Smaller files are used as they are.
                if (length > 300 * 1024) {
                    // Runs in lifecycleScope, so the work is cancelled if the activity is
                    // destroyed first. The progress dialog is shown and dismissed on the main
                    // thread around the IO step.
                    lifecycleScope.launch {
                        DialogUtils.showProgress(this@ShowImageActivity)
                        val outputImg = withContext(Dispatchers.IO) {
                            v_2.w0(
                                file,
                                300,
                                (DeviceInfo.getScreenWidth() * 2F).toInt(),
                                (DeviceInfo.getScreenHeight() * 2F).toInt()
                            )
                        }
                        DialogUtils.dismissProgress()
                        // If w0 gives no file, or one that does not exist, the original path is
                        // kept so the pick is not lost.
                        if (outputImg != null && outputImg.exists()) {
                            imageFo.bd = outputImg.absolutePath
                        } else {
                            imageFo.bd = file.absolutePath
                        }
                        updatePreviewImage()
                        // Updates the live float; previousImageFo still holds the older data for
                        // onDestroy.
                        FloatManager.updateDataOnMain(imageKey, imageFo)
                    }
                } else {
                    imageFo.bd = file.absolutePath
                    updatePreviewImage()
                    FloatManager.updateDataOnMain(imageKey, imageFo)
                }
            } else {
                t_2.J0(R.string.tip_open_file_fail_change_file_picker)
                DeviceInfo.reportError("postPart 无法读取文件，请换个文件选择器", NullPointerException(""), false, true)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val previousImageFo = previousImageFo
        // With no earlier float, the float this screen managed is removed; otherwise the earlier
        // data goes back unless skipUpdate is set.
        if (previousImageFo == null) {
            FloatManager.dismissOnMain(imageKey)
        } else {
            if (!skipUpdate) {
                FloatManager.updateDataOnMain(imageKey, previousImageFo)
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onRetainNonConfigurationInstance(): Any {
        // Current edits are written into actionCo before it is handed over. The recreated activity
        // gets it back through the "i" extra in restoreActionFromInstance, and the data onDestroy
        // puts back through "p".
        actionCo.dataJson = v_2.E0(imageFo)
        previousImageFo?.let { intent.putExtra("p", v_2.E0(it)) }
        return actionIo
    }

    override fun onSaveInstanceState(outState: Bundle) {
        //不允许保存界面数据
    }

}
