/*
 * Handles clicks on the love effect screen, with the action chosen by the type fixed at
 * construction. Type 1 appends a copy of the last color to the adapter list, type 0 submits, and
 * any other type posts applyInt4(null) to stPreview. On the upload route, submitting passes a
 * bitmap to v_2.u0 with uploadViewFile(). When bt is 1 it also uploads the bd file, with
 * LoveEffectCallback type 3 as the completion. Otherwise it returns loveFo as JSON through
 * setResult.
 */
package com.selvatia.one.ui.plugin.action.floats

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import com.selvatia.core.utils.FloatFileUtils
import com.selvatia.one.R
import com.selvatia.one.ui.main.part.base.UploadPartActivity
import com.selvatia.one.ui.plugin.action.config.ConfigDescFormatter
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import kotlinx.coroutines.v_2
import okio.t_2

/**
 * 爱心特效页面的点击事件：0 提交效果，1 添加色块，其余刷新预览
 */
class LoveEffectClickListener(val activity: LoveEffectActivity, val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {

            1 -> {// 添加色块
                // The guard blocks only when count exceeds 10. At count 10 the add still runs, so
                // the list tops out at 11 entries.
                if (activity.adapter.count > 10) {
                    t_2.J0(R.string.effect_needs_float)
                    return
                }
                val colors = activity.adapter.items
                // This duplicates the last color. The list must hold at least one item, or
                // indexing size - 1 throws.
                colors.add(colors[colors.size - 1])
                activity.adapter.notifyDataSetChanged()
                activity.refreshColorList()
            }

            0 -> {//提交效果
                if (activity.isUpload) {
                    // i4 is set to null before loveFo is handed on, in both submit routes.
                    activity.loveFo.i4 = null
                    // 上传成品
                    val loveBitmap =
                        if (activity.loveFo.bt == 1) {
                            // With bt equal to 1, the bitmap is decoded from the bd path;
                            // otherwise the pl_effect drawable is used.
                            if (t_2.l0(activity.loveFo.bd)) null else BitmapFactory.decodeFile(activity.loveFo.bd)
                        } else v_2.s(R.drawable.pl_effect)
                    // valid needs a non-null bitmap and a true result from v_2.u0; a null bitmap
                    // skips the call.
                    val valid = loveBitmap != null && v_2.u0(
                        loveBitmap, FloatFileUtils.uploadViewFile(),
                        Bitmap.CompressFormat.PNG, true
                    )
                    if (!valid) {
                        t_2.J0(R.string.request_failed)
                        return
                    }
                    // 若自定义背景则要先上传配置文件
                    if (activity.loveFo.bt == 1) {
                        if (t_2.i0(activity.loveFo.bd)) {
                            t_2.J0(R.string.request_failed)
                            return
                        }
                        // The progress dialog shown here is dismissed by LoveEffectCallback type
                        // 3, which also opens UploadPartActivity after the upload.
                        DialogUtils.showProgress(activity)
                        OneRepo.uploadPartConfigFile(
                            activity.loveFo.bd, LoveEffectCallback(activity, 3),
                            ConfigDescFormatter(16), null
                        )
                    } else {
                        // 跳转上传成品page页面
                        val intent = Intent(activity, UploadPartActivity::class.java)
                        // These are the same extras that callback type 3 sends, so both upload
                        // routes reach UploadPartActivity with the same keys.
                        intent.putExtra("partType", 30025)
                        intent.putExtra("partData", v_2.E0(activity.loveFo))
                        activity.startActivity(intent)
                        activity.finish()
                    }
                } else {
                    // 提交JSON
                    activity.loveFo.i4 = null
                    // On the non-upload route, loveFo goes into actionCo.dataJson, and actionCo is
                    // returned under key "k" with RESULT_OK.
                    activity.actionCo.dataJson = v_2.E0(activity.loveFo)
                    val intent = Intent()
                    intent.putExtra("k", activity.actionCo)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }

            else -> {//刷新预览效果
                // post defers applyInt4 until the view's UI-thread queue runs it, rather than
                // calling it inside the click.
                activity.stPreview.post {
                    activity.applyInt4(null)
                }
            }
        }
    }
}
