/*
 * Renders a list of integer event ids as rows with an icon, a title and a description, each looked
 * up by id through three parallel when tables. The row whose id equals selectedEvent gets the
 * selected background and primary-container text. Binding that row also records its layout
 * position in selectedPosition. Each bind asks PermissionUtils whether all of the event's required
 * permissions are granted and shows a tip when they are not, so the tip only changes when the row
 * is rebound.
 */
package com.selvatia.one.ui.plugin.event

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.selvatia.core.R as CoreR
import com.selvatia.one.R
import kotlinx.coroutines.getPrimaryContainerColor
import kotlinx.coroutines.getRequiredPermissions
import kotlinx.coroutines.getSurfaceColor
import okio.AppHelper
import app.account.PermissionUtils

class EventAdapter : BaseQuickAdapter<Int, QuickViewHolder>() {

    /**
     * Event id to mark, compared against item values rather than positions. -1 marks nothing
     * unless the list itself contains -1.
     */
    var selectedEvent = -1
    /**
     * Written as a side effect of binding the selected row and never reset here. It holds the last
     * bound position of the selected event and stays -1 until that row has been bound at least
     * once.
     */
    var selectedPosition = -1

    /**
     * Both colors are resolved on the first bind and then reused for every row.
     */
    private val onSurfaceColor: Int by lazy {
        getSurfaceColor()
    }
    private val onPrimaryContainerColor: Int by lazy {
        getPrimaryContainerColor()
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        eventId: Int?
    ) {
        // A null item leaves the recycled view untouched, so it keeps whatever an earlier binding
        // set.
        if (eventId == null) return

        // The three lookups are independent: an id listed in one when but not another falls to
        // that table's else branch, so a new id needs an entry in all three.
        holder.setText(R.id.mTvIcon, getEventIcon(eventId))
        holder.setText(R.id.mTvTitle, getEventTitle(eventId))
        holder.setText(R.id.mTvContent, getEventContent(eventId))

        // 设置选中样式
        if (selectedEvent == eventId) {
            // layoutPosition is the row's current place in the layout, which can differ from the
            // adapter position while updates are pending.
            selectedPosition = holder.layoutPosition
            holder.itemView.setBackgroundResource(R.drawable.shape_event_selected)
            holder.setTextColor(R.id.mTvTitle, onPrimaryContainerColor)
            holder.setTextColor(R.id.mTvContent, onPrimaryContainerColor)
        } else {
            // The else branch must reset the background and both text colors, because a recycled
            // view may still carry the selected styling from an earlier row.
            holder.itemView.setBackgroundResource(R.drawable.shape_event_normal)
            holder.setTextColor(R.id.mTvTitle, onSurfaceColor)
            holder.setTextColor(R.id.mTvContent, onSurfaceColor)
        }

        // 权限校验
        val permissions = eventId.getRequiredPermissions()
        // This check runs on every bind. Granting permissions elsewhere only changes the tip after
        // the row is rebound, for example through notifyDataSetChanged.
        if (PermissionUtils.checkAllGranted(permissions)) {
            // setGone(true) removes the tip from layout, so the row collapses when nothing is
            // missing.
            holder.setGone(R.id.mTvPermissionTip, true)
        } else {
            // Otherwise the tip is made visible and filled with text that PermissionUtils builds
            // from the same permission list.
            holder.setGone(R.id.mTvPermissionTip, false)
            holder.setText(R.id.mTvPermissionTip, PermissionUtils.buildPermissionTip(permissions))
        }
    }

    /**
     * Several ids share one icon: for example, 731031 and 731033 both resolve to the same string.
     * Any id not listed, including -1, gets the else icon.
     */
    private fun getEventIcon(eventId: Int): String = when (eventId) {
        731021 -> "\ud83d\udd14"
        731031, 731033 -> "\ud83c\udfb5"
        731001, 731002, 731003, 731005, 731006 -> "\ud83d\udd0b"
        731007, 731008, 731009, 731087, 731088, 731089, 731090, 731092, 731093,
        731095, 731096, 731097, 731098, 731099, 731100 -> "\ud83d\udcf1"
        731011, 731012, 731013 -> "\ud83e\uddf2"
        731051, 731052, 731053, 731086, 731091, 731105 -> "\ud83d\uddb1\ufe0f"
        731081, 731082 -> "\ud83d\udd79"
        731083, 731085 -> "\u2328"
        731101, 731102 -> "\ud83d\udcdf"
        731103 -> "\u23f1"
        731106 -> "\ud83d\udca7"
        else -> "\u274c"
    }

    /**
     * Each id maps to its own title resource except 731086 and 731091, which share event_software.
     * An unlisted id returns the literal text getEventTitle instead of a resource string.
     */
    private fun getEventTitle(eventId: Int): String = when (eventId) {
        731021 -> AppHelper.getString(CoreR.string.event_notify)
        731031 -> AppHelper.getString(CoreR.string.event_music_play)
        731033 -> AppHelper.getString(CoreR.string.event_music_stop)
        731001 -> AppHelper.getString(CoreR.string.event_electricity)
        731002 -> AppHelper.getString(CoreR.string.event_power_connected)
        731003 -> AppHelper.getString(CoreR.string.event_power_disconnected)
        731005 -> AppHelper.getString(CoreR.string.event_battery_low)
        731006 -> AppHelper.getString(CoreR.string.event_battery_okay)
        731007 -> AppHelper.getString(CoreR.string.event_screen_off)
        731008 -> AppHelper.getString(CoreR.string.event_screen_on)
        731009 -> AppHelper.getString(CoreR.string.event_user_present)
        731011 -> AppHelper.getString(CoreR.string.event_add_tile)
        731012 -> AppHelper.getString(CoreR.string.event_click_tile)
        731013 -> AppHelper.getString(CoreR.string.event_remove_tile)
        731051 -> AppHelper.getString(CoreR.string.event_access_click)
        731052 -> AppHelper.getString(CoreR.string.event_access_page)
        731053 -> AppHelper.getString(CoreR.string.event_access_content)
        731081 -> AppHelper.getString(CoreR.string.event_active_plugin)
        731082 -> AppHelper.getString(CoreR.string.event_close_plugin)
        731083 -> AppHelper.getString(CoreR.string.event_keyboard_show)
        731085 -> AppHelper.getString(CoreR.string.event_keyboard_dismiss)
        731086, 731091 -> AppHelper.getString(CoreR.string.event_software)
        731087 -> AppHelper.getString(CoreR.string.event_fold_screen)
        731088 -> AppHelper.getString(CoreR.string.event_expand_screen)
        731089 -> AppHelper.getString(CoreR.string.event_dark_theme)
        731090 -> AppHelper.getString(CoreR.string.event_light_theme)
        731092 -> AppHelper.getString(CoreR.string.event_wifi_connected)
        731093 -> AppHelper.getString(CoreR.string.event_wifi_disconnected)
        731095 -> AppHelper.getString(CoreR.string.event_wifi_open)
        731096 -> AppHelper.getString(CoreR.string.event_wifi_closed)
        731097 -> AppHelper.getString(CoreR.string.event_bluetooth_open)
        731098 -> AppHelper.getString(CoreR.string.event_bluetooth_closed)
        731099 -> AppHelper.getString(CoreR.string.event_bluetooth_connected)
        731100 -> AppHelper.getString(CoreR.string.event_bluetooth_disconnected)
        731101 -> AppHelper.getString(CoreR.string.event_screen_ver)
        731102 -> AppHelper.getString(CoreR.string.event_screen_hor)
        731103 -> AppHelper.getString(CoreR.string.event_time_changed)
        731105 -> AppHelper.getString(CoreR.string.event_software_v3)
        731106 -> AppHelper.getString(CoreR.string.event_variable_changed)
        else -> "getEventTitle"
    }

    /**
     * Mirrors getEventTitle id for id, using the matching _content resource, and 731086 and 731091
     * likewise share one description. Unlisted ids return the literal text getEventContent.
     */
    private fun getEventContent(eventId: Int): String = when (eventId) {
        731021 -> AppHelper.getString(CoreR.string.event_notify_content)
        731031 -> AppHelper.getString(CoreR.string.event_music_play_content)
        731033 -> AppHelper.getString(CoreR.string.event_music_stop_content)
        731001 -> AppHelper.getString(CoreR.string.event_electricity_content)
        731002 -> AppHelper.getString(CoreR.string.event_power_connected_content)
        731003 -> AppHelper.getString(CoreR.string.event_power_disconnected_content)
        731005 -> AppHelper.getString(CoreR.string.event_battery_low_content)
        731006 -> AppHelper.getString(CoreR.string.event_battery_okay_content)
        731007 -> AppHelper.getString(CoreR.string.event_screen_off_content)
        731008 -> AppHelper.getString(CoreR.string.event_screen_on_content)
        731009 -> AppHelper.getString(CoreR.string.event_user_present_content)
        731011 -> AppHelper.getString(CoreR.string.event_add_tile_content)
        731012 -> AppHelper.getString(CoreR.string.event_click_tile_content)
        731013 -> AppHelper.getString(CoreR.string.event_remove_tile_content)
        731051 -> AppHelper.getString(CoreR.string.event_access_click_content)
        731052 -> AppHelper.getString(CoreR.string.event_access_page_content)
        731053 -> AppHelper.getString(CoreR.string.event_access_content_content)
        731081 -> AppHelper.getString(CoreR.string.event_active_plugin_content)
        731082 -> AppHelper.getString(CoreR.string.event_close_plugin_content)
        731083 -> AppHelper.getString(CoreR.string.event_keyboard_show_content)
        731085 -> AppHelper.getString(CoreR.string.event_keyboard_dismiss_content)
        731086, 731091 -> AppHelper.getString(CoreR.string.event_software_content)
        731087 -> AppHelper.getString(CoreR.string.event_fold_screen_content)
        731088 -> AppHelper.getString(CoreR.string.event_expand_screen_content)
        731089 -> AppHelper.getString(CoreR.string.event_dark_theme_content)
        731090 -> AppHelper.getString(CoreR.string.event_light_theme_content)
        731092 -> AppHelper.getString(CoreR.string.event_wifi_connected_content)
        731093 -> AppHelper.getString(CoreR.string.event_wifi_disconnected_content)
        731095 -> AppHelper.getString(CoreR.string.event_wifi_open_content)
        731096 -> AppHelper.getString(CoreR.string.event_wifi_closed_content)
        731097 -> AppHelper.getString(CoreR.string.event_bluetooth_open_content)
        731098 -> AppHelper.getString(CoreR.string.event_bluetooth_closed_content)
        731099 -> AppHelper.getString(CoreR.string.event_bluetooth_connected_content)
        731100 -> AppHelper.getString(CoreR.string.event_bluetooth_disconnected_content)
        731101 -> AppHelper.getString(CoreR.string.event_screen_ver_content)
        731102 -> AppHelper.getString(CoreR.string.event_screen_hor_content)
        731103 -> AppHelper.getString(CoreR.string.event_time_changed_content)
        731105 -> AppHelper.getString(CoreR.string.event_software_v3_content)
        731106 -> AppHelper.getString(CoreR.string.event_variable_changed_content)
        else -> "getEventContent"
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // viewType is ignored, so every row inflates item_event inside parent.
        return QuickViewHolder(R.layout.item_event, parent)
    }
}
