package com.selvatia.one.ui.plugin.action.config

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import com.selvatia.base.BaseApp
import com.selvatia.one.ui.plugin.action.group.ActionGroupActivity
import kotlinx.coroutines.v_2
import notification.NotifyHelper2
import notification.NotifyVars
import java.io.File

/**
 * Buttons of the send-notification editor: 0 saves (the action goes back under "k"), 1 posts a
 * preview of the notification, 2 opens the editor of the actions run from the notification
 * (request 105, answered with "actionList").
 */
class ActivityClickListener(private val activity: SendNotifyConfigActivity, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val ao = activity.sendNotifyAo!!
        when (kind) {
            0 -> {
                activity.actionCo.dataJson = v_2.E0(ao)
                val intent = Intent()
                intent.putExtra("k", activity.actionCo)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }

            1 -> {
                val manager =
                    activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.createNotificationChannel(NotifyHelper2.createChannel())
                val builder = NotifyHelper2.createAppBuilder(BaseApp.instance)
                    .setSmallIcon(com.selvatia.core.R.drawable.ic_android)
                    .setContentTitle(previewText(ao.tt, ao.td))
                    .setContentText(previewText(ao.ct, ao.cd))
                    .setWhen(System.currentTimeMillis())
                // icon type 1 is the picture the user picked
                if (ao.bt == 1 && ao.bd != null && File(ao.bd).exists()) {
                    builder.setLargeIcon(BitmapFactory.decodeFile(ao.bd))
                }
                val notification = builder.build()
                notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
                manager.notify(PREVIEW_ID, notification)
            }

            else -> {
                val intent = Intent(activity, ActionGroupActivity::class.java)
                intent.putExtra("actionList", v_2.E0(ao.al))
                intent.putExtra("pluginId", activity.actionIo.pluginId)
                activity.startActivityForResult(intent, 105)
            }
        }
    }

    /**
     * Text of a title or content type: 0 the typed text, 1 nothing, a variable its placeholder
     * (a preview has no event to fill it from).
     */
    private fun previewText(type: Int, text: String?): String? {
        return when {
            type == 1 -> null
            type > 732000 -> NotifyVars.wrapVarId(type)
            else -> text ?: ""
        }
    }

    companion object {
        private const val PREVIEW_ID = 4663
    }
}
