/*
 * Binds the user's plugins to cards. Each card shows an on/off switch or a selection mark, a
 * cover, a title and a subtitle that depends on activation, a shared expiry state and granted
 * permissions. The expiry state is computed from a stored timestamp in refreshExpireState, at
 * construction and after every submitList, and applies to all cards alike. Taps on the switch area
 * go through PluginClickListener, which may ask for permissions first. Switch changes go to
 * ToggleHandler, and drag steps reorder items through move.
 */
package com.selvatia.one.ui.main.home

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter4.BaseDifferAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.selvatia.base.BaseApp
import com.selvatia.core.CoreManager.INSTANCE as CoreManager
import com.selvatia.one.R
import com.selvatia.repo.model.one.dto.PluginDto
import com.selvatia.widget.view.CustomSwitch
import app.image.ImageRequest
import okio.t_2
import app.account.PermissionUtils
import app.touch.ItemMoveCallback
import app.transform.RoundedTransformation
import app.prefs.DeviceInfo
import app.prefs.PreferenceStore

class MyPluginAdapter(
    val selectMode: Boolean = false
) : BaseDifferAdapter<PluginDto, QuickViewHolder>(
    PluginDiffCallback()
), ItemMoveCallback {

    /**
     * Set by the owner; PluginClickListener reads it to reach the fragment for the permission
     * dialog and shows no dialog when it is null.
     */
    var host: HomeFragmentHolder? = null

    /**
     * One 5 dp rounded-corner transform is reused for every cover image instead of being built on
     * each bind.
     */
    val coverTransform = RoundedTransformation(DeviceInfo.dpToPx(5f))

    /** 插件到期状态：0=过期, 1=即将到期(3天内), 2=正常 */
    var expireState: Int = 0

    /** 选插件模式下当前选中的索引，-1 表示未选 */
    var selectedPosition: Int = -1

    init {
        refreshExpireState()
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: PluginDto?
    ) {
        item?.let { plugin ->
            val requiredP = CoreManager.getPermissionList(plugin.id)
            val allGranted = PermissionUtils.checkAllGranted(requiredP)

            val cs = holder.getView<CustomSwitch>(R.id.swStatus)
            // In select mode the switch and status text are hidden, and only the card at
            // selectedPosition shows the selection mark, so moving the mark needs a rebind of both
            // cards.
            if (selectMode) {
                holder.setGone(
                    R.id.swStatus, true
                ).setGone(
                    R.id.tvStatus, true
                )
                holder.getView<View>(R.id.vSelected).visibility =
                    if (selectedPosition == position) View.VISIBLE else View.INVISIBLE
            } else {
                // The label names the action a tap would take: an active plugin offers
                // deactivation, and any other value offers activation.
                holder.getView<TextView>(R.id.tvStatus).setText(
                    if (plugin.active == 1)
                        R.string.plugin_status_to_inactive else {
                        R.string.plugin_status_to_active
                    }
                )
                holder.getView<LinearLayout>(R.id.llSwitch).setOnClickListener(
                    PluginClickListener(
                        requiredP, plugin, cs, this
                    )
                )
                cs.setChecked(plugin.active == 1)
                // A new listener is set on every bind so that it carries this card's current
                // plugin and position.
                cs.setOnCheckedChangeListener(ToggleHandler(plugin, this, position, 0))
            }
            ImageRequest(plugin.cover).also {
                it.transform(coverTransform)
                it.into(holder.getView<ImageView>(R.id.ivCover))
            }
            holder.setText(R.id.tvDes, plugin.title)
            val tvSubPrefix = holder.getView<TextView>(R.id.tvSubPrefix)
            // Inactive plugins always show their own content, or a fallback text when it is empty,
            // whatever the expiry state.
            if (plugin.active == 0) {
                tvSubPrefix.maxLines = 2
                val mTip = plugin.content
                tvSubPrefix.text = mTip.ifEmpty {
                    t_2.Q(R.string.plugin_tip_empty)
                }
            } else {
                when (expireState) {
                    0 -> {
                        // The amount shown is ruleCount times the stored "kEachRule" value,
                        // default 3; for example, 4 rules give 12. Characters 5 to 9 of endTime,
                        // with "-" replaced by "月", are passed with "号" to a_2.o, so endTime needs
                        // at least 10 characters or subSequence throws.
                        val ruleCount = CoreManager.getRuleCount(plugin.id)
                        tvSubPrefix.maxLines = 3
                        tvSubPrefix.text = if (ruleCount > 0) {
                            BaseApp.instance.getString(
                                R.string.plugin_header_tip_msg_rule,
                                androidx.appcompat.graphics.drawable.a_2.o(
                                    plugin.endTime.subSequence(5, 10).toString().replace(
                                        "-", "月"
                                    ), "号"
                                ),
                                ruleCount * PreferenceStore.getInt(
                                    "kEachRule", 3
                                )
                            )
                        } else {
                            BaseApp.instance.getString(
                                R.string.plugin_header_tip_msg,
                                androidx.appcompat.graphics.drawable.a_2.o(
                                    plugin.endTime.subSequence(5, 10).toString().replace(
                                        "-", "月"
                                    ), "号"
                                ),
                                PreferenceStore.getInt(
                                    "kEachRule", 3
                                )
                            )
                        }
                    }

                    // Within three days of expiry the message carries endTime only trimmed, with
                    // no reformatting.
                    1 -> {
                        tvSubPrefix.maxLines = 3
                        tvSubPrefix.text = BaseApp.instance.getString(
                            R.string.plugin_fee_tip_msg,
                            plugin.endTime.trim()
                        )
                    }

                    else -> {
                        tvSubPrefix.maxLines = 2
                        val mTip = plugin.content
                        tvSubPrefix.text = mTip.ifEmpty {
                            t_2.Q(R.string.plugin_tip_empty)
                        }
                    }
                }
            }
            // Exactly one of the subtitle and the permission tip is visible, chosen by allGranted.
            holder.setGone(R.id.tvSubPrefix, !allGranted)
            holder.setGone(R.id.tvPermissionTip, allGranted)
            if (!allGranted) holder.setText(
                R.id.tvPermissionTip,
                PermissionUtils.buildPermissionTip(requiredP)
            )
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // Every item uses the same card layout, so viewType is ignored.
        return QuickViewHolder(R.layout.plugin_card6, parent)
    }

    override fun onItemMoved(from: Int, to: Int) {
        // A drag step moves the plugin in the list, so PluginDragCallback reads its new neighbours.
        move(from, to)
    }

    /**
     * A finished drag needs no work here, since each step has already moved the item through
     * onItemMoved.
     */
    override fun onItemClear() {}

    /**
     * Compares the stored time "uu" with now; an absent value reads as 0 and gives state 0. For
     * example, 100,000,000 ms left is at most 259,200,000 ms (three days), so the state is 1, and
     * anything beyond that is 2. Cards are not rebound here, so a changed state shows only on the
     * next bind.
     */
    fun refreshExpireState() {
        val remaining = PreferenceStore.diskStore.getLong("uu", 0) - System.currentTimeMillis()
        expireState = when {
            remaining <= 0 -> 0
            remaining <= 259_200_000 -> 1
            else -> 2
        }
    }

    /**
     * Recomputes the expiry state on each new list so that cards bound after this submit use a
     * current value.
     */
    override fun submitList(list: List<PluginDto>?) {
        super.submitList(list)
        refreshExpireState()
    }
}
