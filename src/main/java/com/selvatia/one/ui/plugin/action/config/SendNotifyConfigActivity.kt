/*
 * Edits the settings of a send-notification action held in a SendNotifyAo. initParams reads an
 * ActionIo from the "i" extra and parses the action's dataJson, or builds defaults from the
 * event's icon and style lists. It then resets any bt, tt or ct value above 732000 that those
 * lists lack. initView binds three SetRadio rows and a SetClick row to these values, and
 * onActivityResult later changes the same object. Every method dereferences sendNotifyAo with !!,
 * so they rely on initParams having set it.
 */
package com.selvatia.one.ui.plugin.action.config

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.selvatia.base.core.BaseActivity
import com.selvatia.core.bean.ao.SendNotifyAo
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.one.R
import com.selvatia.one.bean.io.ActionIo
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import com.selvatia.one.view.set.SetClick
import com.selvatia.one.view.set.SetRadio
import common.CommonUtils
import app.image.AppUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.u_2
import kotlinx.coroutines.withContext
import util.LogUtil
import okio.t_2

class SendNotifyConfigActivity : BaseActivity() {
    /**
     * Null until initParams assigns it; after that it is treated as non-null everywhere.
     */
    var sendNotifyAo: SendNotifyAo? = null
    lateinit var actionCo: ActionCo

    lateinit var actionIo: ActionIo
    /**
     * Event-specific icon values; they seed the default bt, go at the head of the icon choices and
     * drive the validity check.
     */
    var iconOptions: ArrayList<Int>? = null
    /**
     * Serves both the title (tt) and content (ct) fields, for defaults and for validity checks.
     */
    var titleOptions: ArrayList<Int>? = null

    companion object {
        /**
         * Used both as the index of the first option and as the insert position at the head of a
         * list.
         */
        const val DEFAULT_VALUE = 0
    }

    lateinit var iconRadio: SetRadio
    lateinit var titleRadio: SetRadio
    lateinit var contentRadio: SetRadio

    override fun getLayoutId(): Int {
        return R.layout.action_notify_config_activity
    }

    override fun initParams() {
        // A missing or mistyped extra makes this cast throw.
        actionIo = intent.getSerializableExtra("i") as ActionIo
        val event = actionIo.eventType
        actionCo = actionIo.actionCo

        iconOptions = AppUtils.getIconTypes(event)
        titleOptions = AppUtils.getStyleTypes(event)

        if (!LogUtil.isEmpty(actionCo.dataJson)) {
            sendNotifyAo = u_2.parseObject(
                actionCo.dataJson, SendNotifyAo::class.java
            )!!
        }
        // Reached only when dataJson is empty; e.g. titleOptions [a, b] gives tt = a and ct = b,
        // while a single entry sets only tt.
        if (sendNotifyAo == null) {
            sendNotifyAo = SendNotifyAo()

            if (!iconOptions.isNullOrEmpty()) {
                sendNotifyAo!!.bt = iconOptions!![DEFAULT_VALUE]
            }
            if (!titleOptions.isNullOrEmpty()) {
                sendNotifyAo!!.tt = titleOptions!![DEFAULT_VALUE]
                if ((titleOptions?.size ?: 0) > 1) {
                    sendNotifyAo!!.ct = titleOptions!![1]
                }
            }
        }
        // Event-specific types that this event does not offer fall back to defaults
        val iconContains = iconOptions?.contains(sendNotifyAo!!.bt) == true
        // Only values above 732000 are checked, so lower values stay even when absent from
        // iconOptions; e.g. bt 732005 not in the list becomes 3 and bd is cleared.
        if (!iconContains && sendNotifyAo!!.bt > 732000) {
            sendNotifyAo!!.bt = 3
            sendNotifyAo!!.bd = ""
        }

        val titleContains = titleOptions?.contains(sendNotifyAo!!.tt) == true
        if (!titleContains && sendNotifyAo!!.tt > 732000) {
            sendNotifyAo!!.tt = 0
            sendNotifyAo!!.td = null
        }
        // ct is checked against titleOptions because title and content share one option list.
        val contentContains = titleOptions?.contains(sendNotifyAo!!.ct) == true
        if (!contentContains && sendNotifyAo!!.ct > 732000) {
            sendNotifyAo!!.ct = 0
            sendNotifyAo!!.cd = null
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.save_bt).setOnClickListener(ActivityClickListener(this, 0))
        findViewById<View>(R.id.test_bt).setOnClickListener(ActivityClickListener(this, 1))
        // Event icons are inserted before the list from u_2.getBarrageBitmapList, so they are
        // offered first.
        val iconOptionList = u_2.getBarrageBitmapList().toMutableList()
        iconOptions?.let {
            iconOptionList.addAll(DEFAULT_VALUE, it)
        }
        iconRadio = findViewById(R.id.icon_radio)
        iconRadio.bind(
            LogUtil.getString(R.string.content_icon_type),
            sendNotifyAo!!.bt,
            iconOptionList,
            ActionDialogCallback(13),
            ActivityValueListener(this, 0)
        )

        // One list backs both the title and the content radio.
        val textOptionList = u_2.U()
        if (t_2.E0(titleOptions)) {
            textOptionList.addAll(DEFAULT_VALUE, titleOptions!!)
        }
        titleRadio = findViewById(R.id.title_radio)
        titleRadio.bind(
            LogUtil.getString(R.string.content_title_type),
            sendNotifyAo!!.tt,
            textOptionList,
            ActionDialogCallback(14),
            ActivityValueListener(this, 1)
        )

        contentRadio = findViewById(R.id.content_radio)
        contentRadio.bind(
            LogUtil.getString(R.string.content_body_type),
            sendNotifyAo!!.ct,
            textOptionList,
            ActionDialogCallback(15),
            ActivityValueListener(this, 2)
        )


        val callType = findViewById<SetClick>(R.id.call_action)
        callType.bind(
            LogUtil.getString(R.string.content_call_action),
            LogUtil.getString(R.string.content_call_action_des),
            ActivityClickListener(this, 2)
        )
    }


    /**
     * Keeps the model and the radio showing the same value; called with 1 once an image file is
     * set.
     */
    fun setIconType(value: Int) {
        sendNotifyAo!!.bt = value
        iconRadio.setValue(value)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent returns before either request code is checked, so both branches need data.
        if (data == null) {
            return
        }

        if (
            requestCode == 3101
            && resultCode == Activity.RESULT_OK
        ) {
            val f = t_2.L(requestCode, resultCode, data)
            if (f != null) {
                // Files over 153600 bytes are compressed. E.g. a 204800-byte file on a
                // 1080-pixel-wide screen is compressed with 150 and 540 by 540 off the main
                // thread.
                if (f.length() > 150 * 1024) {
                    lifecycleScope.launch {
                        DialogUtils.showProgress(this@SendNotifyConfigActivity)
                        val deviceScale = CommonUtils.getScreenWidth() / 2
                        val compressFile = withContext(Dispatchers.IO) {
                            CommonUtils.compressImage(f, 150, deviceScale, deviceScale)
                        }
                        DialogUtils.dismissProgress()
                        // If compression gives no usable file, the original path is stored
                        // instead, so bd and the icon type are set either way.
                        if (compressFile != null && compressFile.exists()) {
                            sendNotifyAo!!.bd = compressFile.absolutePath
                            setIconType(1)
                        } else {
                            sendNotifyAo!!.bd = f.absolutePath
                            setIconType(1)
                        }
                    }
                } else {
                    sendNotifyAo!!.bd = f.absolutePath
                    setIconType(1)
                }
            } else {
                u_2.q0(R.string.content_file_perm_error)
                LogUtil.error(
                    "sendNotify 无法读取文件，请换个文件选择器", NullPointerException(""), false, true
                )
            }
        } else if (
            requestCode == 105
            && resultCode == Activity.RESULT_OK
        ) {
            // The existing al list is cleared and refilled in place, so nothing is stored when al
            // is null.
            val actionList = sendNotifyAo!!.al
            actionList?.clear()
            sendNotifyAo!!.al?.also {
                val list =
                    u_2.parseList(
                        data.getStringExtra("actionList"),
                        ActionCo::class.java
                    )
                it.addAll(list)
            }
            sendNotifyAo!!.al?.size
            data.getStringExtra("actionList")
        }
    }


}
