package listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.one.R
import com.selvatia.one.ui.plugin.action.config.CancelWallpaperActivity
import com.selvatia.one.ui.plugin.action.config.ConfigAppListActivity
import kotlinx.coroutines.v_2
import okio.t_2

/**
 * Confirm button of a settings screen; kind picks the screen: 9 AddNoteActivity (the code keeps
 * no note, so it only closes), 14 CancelWallpaperActivity, 16 ConfigAppListActivity. An empty choice marks its entry and shows the error; otherwise the
 * setting goes into the action's dataJson and the action back to the caller under "k".
 */
class ActivityClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            9 -> (target as Activity).finish()

            14 -> {
                val activity = target as CancelWallpaperActivity
                if (activity.wallpaperAo.l.isNullOrEmpty()) {
                    activity.wallpaperMode = 1
                    activity.ruleErrorView.setError(t_2.Q(R.string.cancel_wallpaper_empty))
                    activity.refreshSpan()
                    return
                }
                activity.actionCo.dataJson = v_2.E0(activity.wallpaperAo)
                finishWith(activity, activity.actionCo)
            }

            else -> {
                val activity = target as ConfigAppListActivity
                if (activity.appListAo.l.isNullOrEmpty()) {
                    activity.selectMode = 1
                    activity.ruleErrorView.setError(t_2.Q(R.string.app_list_empty))
                    activity.refreshSpan()
                    return
                }
                activity.actionCo.dataJson = v_2.E0(activity.appListAo)
                finishWith(activity, activity.actionCo)
            }
        }
    }

    private fun finishWith(activity: Activity, actionCo: ActionCo) {
        val intent = Intent()
        intent.putExtra("k", actionCo)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
