package com.selvatia.one.ui.plugin.action.config

import app.callback.ResultConsumer
import app.dialog.InputDialog
import okio.t_2

/**
 * Choices of the send-notification editor. 0 the icon type: 1 (a picture) opens the image picker,
 * whose file arrives in onActivityResult; any other type clears the picture. 1 and 2 the title
 * and content type: 1 (none) and variables are kept as they are, 0 (typed text) asks for the
 * text, which comes back to kind 3 (title) or 4 (content).
 */
class ActivityValueListener(private val activity: SendNotifyConfigActivity, private val kind: Int) :
    ResultConsumer {

    override fun accept(value: Any?) {
        val ao = activity.sendNotifyAo!!
        when (kind) {
            0 -> {
                val type = value as Int? ?: 0
                if (type == 1) {
                    // the radio keeps the old type until a picture is picked
                    activity.setIconType(ao.bt)
                    t_2.w0(activity)
                } else {
                    ao.bd = null
                    activity.setIconType(type)
                }
            }

            1 -> {
                val type = value as Int? ?: 0
                if (type == 1 || type > 732000) {
                    ao.tt = type
                    ao.td = null
                    activity.titleRadio.setValue(type)
                } else {
                    activity.titleRadio.setValue(ao.tt)
                    InputDialog(activity, ao.td, ActivityValueListener(activity, 3), false).show()
                }
            }

            2 -> {
                val type = value as Int? ?: 0
                if (type == 1 || type > 732000) {
                    ao.ct = type
                    ao.cd = null
                    activity.contentRadio.setValue(type)
                } else {
                    activity.contentRadio.setValue(ao.ct)
                    InputDialog(activity, ao.cd, ActivityValueListener(activity, 4), false).show()
                }
            }

            3 -> {
                ao.tt = 0
                ao.td = value as String?
                activity.titleRadio.setValue(0)
            }

            else -> {
                ao.ct = 0
                ao.cd = value as String?
                activity.contentRadio.setValue(0)
            }
        }
    }
}
