/*
 * Binds each integer action ID in the list to one item_action row, filling its name, description,
 * hint and tag text. The adapter holds no state of its own: every row is rebuilt from the ID alone
 * on each bind, through calls on t_2 and PermissionUtils. The name and description texts come from
 * t_2.J and t_2.T, and the hint text comes from a fixed table of ID cases. The tag is hidden or
 * filled depending on whether PermissionUtils.checkAllGranted accepts the list that t_2.N returns
 * for the ID.
 */
package com.selvatia.one.ui.plugin.action

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.selvatia.core.R
import okio.t_2
import app.account.PermissionUtils

/**
 * RecyclerView adapter for action items in plugin selection.
 */
class ActionAdapter : BaseQuickAdapter<Int, QuickViewHolder>() {

    /** Creates a new QuickViewHolder for the action items. */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // viewType is ignored, so every row, whatever its type, inflates the same item_action
        // layout into the parent.
        return QuickViewHolder(R.layout.item_action, parent)
    }

    /**
     * Binds action data to the view holder.
     *
     * @param holder The view holder to bind data to.
     * @param position The adapter position.
     * @param item The action ID.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Int?) {
        // A null item returns before any view is touched. Because RecyclerView reuses holders,
        // such a row keeps whatever text and tag visibility its holder last showed.
        val actionItem = item ?: return
        // The name and description are set straight from t_2.J and t_2.T called with the same ID,
        // with no null or empty check here.
        holder.setText(R.id.action_name, t_2.J(actionItem))
        holder.setText(R.id.action_desc, t_2.T(actionItem))
        // Hint text shown for each action ID
        val label = when (actionItem) {
            // Each branch matches one exact ID constant and reads a fixed string resource through
            // t_2.Q. For example, an item of 30020 sets action_clue to the
            // action_show_edit_ball_content text. Since all cases are distinct constants, their
            // order does not change the result, and a duplicated constant would only ever reach
            // its first branch.
            30020 -> t_2.Q(R.string.action_show_edit_ball_content)
            30520 -> t_2.Q(R.string.action_cancel_edit_ball_content)
            30063 -> t_2.Q(R.string.action_copy_text_content)
            30018 -> t_2.Q(R.string.action_paste_text_content)
            30055 -> t_2.Q(R.string.action_global_action_content)
            30009 -> t_2.Q(R.string.action_toast_content)
            30056 -> t_2.Q(R.string.action_screen_orientation_content)
            30007 -> t_2.Q(R.string.action_keep_on_content)
            30005 -> t_2.Q(R.string.action_tile_name_content)
            30006 -> t_2.Q(R.string.action_tile_state_content)
            30059 -> t_2.Q(R.string.action_open_app_content)
            30021 -> t_2.Q(R.string.action_show_image_content)
            30078 -> t_2.Q(R.string.action_show_gif_content)
            30079 -> t_2.Q(R.string.action_show_video_content)
            30077 -> t_2.Q(R.string.action_show_lottie_content)
            30060 -> t_2.Q(R.string.action_close_self_content)
            30072 -> t_2.Q(R.string.action_open_self_content)
            30073 -> t_2.Q(R.string.action_close_self_plugin_content)
            30038 -> t_2.Q(R.string.action_close_plugin_content)
            30036 -> t_2.Q(R.string.action_close_rule_content)
            30068 -> t_2.Q(R.string.action_send_sms_content)
            30022 -> t_2.Q(R.string.action_show_music_content)
            30532 -> t_2.Q(R.string.action_cancel_full_content)
            30587 -> t_2.Q(R.string.action_cancel_wallpaper_content)
            30500 -> t_2.Q(R.string.action_cancel_all_content)
            30561 -> t_2.Q(R.string.action_cancel_sword_content)
            30562 -> t_2.Q(R.string.action_cancel_crescent_content)
            30577 -> t_2.Q(R.string.action_cancel_lottie_content)
            30578 -> t_2.Q(R.string.action_cancel_gif_content)
            30579 -> t_2.Q(R.string.action_cancel_video_content)
            30551 -> t_2.Q(R.string.action_cancel_lyric_content)
            30501 -> t_2.Q(R.string.action_cancel_ring_content)
            30521 -> t_2.Q(R.string.action_cancel_show_image_content)
            30522 -> t_2.Q(R.string.action_cancel_show_music_content)
            30057 -> t_2.Q(R.string.action_auto_click_content)
            30017 -> t_2.Q(R.string.action_input_text_content)
            30010 -> t_2.Q(R.string.action_click_by_text_content)
            30508 -> t_2.Q(R.string.action_cancel_keep_on_content)
            30083 -> t_2.Q(R.string.action_update_variable_content)
            30003 -> t_2.Q(R.string.action_tts_content)
            30023 -> t_2.Q(R.string.action_vibration_content)
            30070 -> t_2.Q(R.string.action_play_sound_content)
            30001 -> t_2.Q(R.string.action_ring_content)
            30066 -> t_2.Q(R.string.action_save_notify_content)
            30012 -> t_2.Q(R.string.action_remove_notify_content)
            30039 -> t_2.Q(R.string.action_remove_fixed_notify_content)
            30067 -> t_2.Q(R.string.action_click_notify_content)
            30011 -> t_2.Q(R.string.action_open_notify_app_content)
            30065 -> t_2.Q(R.string.action_notify_page_config_content)
            99999 -> t_2.Q(R.string.action_down_part_content)
            30051 -> t_2.Q(R.string.action_show_lyric_content)
            30052 -> t_2.Q(R.string.action_update_lyric_content)
            30031 -> t_2.Q(R.string.action_restore_volume_content)
            30053 -> t_2.Q(R.string.action_restore_lyric_content)
            30015 -> t_2.Q(R.string.action_delayed_content)
            30071 -> t_2.Q(R.string.action_font_size_content)
            30081 -> t_2.Q(R.string.action_failed_continue_content)
            30058 -> t_2.Q(R.string.action_click_element_content)
            30013 -> t_2.Q(R.string.action_click_xy_content)
            30082 -> t_2.Q(R.string.action_open_element_selector_content)
            30075 -> t_2.Q(R.string.action_open_self_plugin_content)
            30076 -> t_2.Q(R.string.action_open_access_content)
            30037 -> t_2.Q(R.string.action_open_plugin_content)
            30035 -> t_2.Q(R.string.action_open_rule_content)
            30087 -> t_2.Q(R.string.action_set_wallpaper_content)
            30033 -> t_2.Q(R.string.action_bubble_content)
            30016 -> t_2.Q(R.string.action_set_volume_content)
            30030 -> t_2.Q(R.string.action_store_volume_content)
            30032 -> t_2.Q(R.string.action_allow_full_content)
            30029 -> t_2.Q(R.string.action_replace_text_content)
            30028 -> t_2.Q(R.string.action_pause_barrage_content)
            30027 -> t_2.Q(R.string.action_resume_barrage_content)
            30026 -> t_2.Q(R.string.action_send_barrage_content)
            30025 -> t_2.Q(R.string.action_love_effect_content)
            30061 -> t_2.Q(R.string.action_sword_effect_content)
            30062 -> t_2.Q(R.string.action_crescent_effect_content)
            30085 -> t_2.Q(R.string.action_input_chooser_content)
            30086 -> t_2.Q(R.string.action_switch_input_content)
            30088 -> t_2.Q(R.string.action_part_wallpaper_content)
            30089 -> t_2.Q(R.string.action_file_wallpaper_content)
            30069 -> t_2.Q(R.string.action_send_webhook_content)
            30080 -> t_2.Q(R.string.action_scheme_content)
            // 30000 and -30000 are separate cases with separate strings, so a negative ID is not
            // folded into its positive value. Any ID matched by no case, such as 12345, shows the
            // literal text "unknown" rather than a resource string.
            30000 -> t_2.Q(R.string.action_empty_content)
            -30000 -> t_2.Q(R.string.action_not_fount_content)
            else -> "unknown"
        }
        // The hint is always set, including for the fallback, so a recycled holder never keeps the
        // previous row's hint.
        holder.setText(R.id.action_clue, label)
        // The same list is passed to both the check and the tip builder, so the tag text always
        // describes the list that was tested.
        val extraIds = t_2.N(actionItem)
        if (PermissionUtils.checkAllGranted(extraIds)) {
            // The tag is explicitly hidden here, not just left alone, so a holder reused from a
            // row whose check failed does not keep showing its old tag.
            holder.setGone(R.id.action_tag, true)
        } else {
            // Visibility is explicitly restored before the text is set, because a holder reused
            // from a row that passed the check would still be gone.
            holder.setGone(R.id.action_tag, false)
            holder.setText(R.id.action_tag, PermissionUtils.buildPermissionTip(extraIds))
        }
    }
}
