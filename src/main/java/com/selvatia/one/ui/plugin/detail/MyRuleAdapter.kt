package com.selvatia.one.ui.plugin.detail

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.appcompat.graphics.drawable.a_2
import com.chad.library.adapter4.BaseDifferAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.selvatia.one.R
import com.selvatia.one.ui.main.home.ToggleHandler
import com.selvatia.one.view.PointView
import com.selvatia.core.bean.co.RuleCo
import com.selvatia.repo.model.one.dto.RuleDto
import com.selvatia.widget.view.CustomSwitch
import com.selvatia.widget.view.ThreeDotView
import kotlinx.coroutines.v_2
import okio.t_2
import app.account.PermissionUtils
import app.ad.ActionClickListener
import app.ad.DetailActivityHolder
import app.prefs.PreferenceStore
import app.touch.ItemMoveCallback
import app.image.AppUtils

class MyRuleAdapter(
    val selectMode: Boolean = false
) : BaseDifferAdapter<RuleDto, QuickViewHolder>(RuleDiffCallback()), ItemMoveCallback {
    /**
     * Selected rule ids. buildSelectedTitle reads only the count and, for a single entry, its
     * first id.
     */
    val selectSet: MutableSet<Int> by lazy { mutableSetOf<Int>() }
    var selectListener: DetailActivityHolder? = null

    /**
     * Read once when the adapter is built. A later change to the preference only takes effect if
     * this field is reassigned.
     */
    var shrink = PreferenceStore.getBoolean("shrink", false)

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_home_rule, parent)
    }

    override fun onItemMoved(from: Int, to: Int) {
        // A drag step moves the rule in the list, so RuleDragCallback reads its new neighbours.
        move(from, to)
    }

    override fun onItemClear() {
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: RuleDto?) {
        if (item == null) {
            return
        }
        val rsRule = holder.getView<CustomSwitch>(R.id.sc_enable)
        val ivMenu = holder.getView<ThreeDotView>(R.id.iv_more)
        val ivSelect = holder.getView<PointView>(R.id.pv_rule_color)

        val color = item.color
        if (color.isNullOrEmpty()) {
            holder.setGone(R.id.pv_rule_color, true)
        } else {
            holder.setGone(R.id.pv_rule_color, false)
            // Color.parseColor throws IllegalArgumentException on an unparseable string. Only a
            // null or empty color is guarded here.
            ivSelect.setColor(Color.parseColor(color))
        }

        // selectMode is fixed at construction, so a select-mode adapter never attaches toggle or
        // menu listeners. The mask flag is false only for ids in selectSet.
        if (selectMode) {
            // 多选模式
            holder.setGone(R.id.sc_enable, true)
            holder.setGone(R.id.iv_more, true)
            holder.setGone(R.id.v_rule_mask, !selectSet.contains(item.id))
        } else {
            //启用禁用
            rsRule.setOnCheckedChangeListener(
                ToggleHandler(item, this, position, 2)::onCheckedChanged
            )
            ivMenu.setOnClickListener(
                ActionClickListener(position, 0, this)
            )
            rsRule.setChecked(item.active == 1)

        }

        // An untitled rule is named from its 1-based position, e.g. position 0 gives the default
        // name followed by " 1". After a reorder, that label follows the new position.
        holder.setText(
            R.id.tv_rule_title,
            t_2.c0(item.title, t_2.Q(R.string.default_rule_name) + " " + (position + 1))
        )

        holder.setText(R.id.tv_rule_description, item.ruleDesc)

        holder.setGone(R.id.tv_rule_description, shrink)

        //显示提示
        val ruleCo = v_2.j0(item.config, RuleCo::class.java)

        val permissionList = AppUtils.getRequiredPermissions(ruleCo)

        //权限提示
        if (PermissionUtils.checkAllGranted(permissionList)) {
            holder.setGone(R.id.tv_preview_rule, true)
        } else {
            holder.setGone(R.id.tv_preview_rule, false)
            holder.setText(
                R.id.tv_preview_rule,
                PermissionUtils.buildPermissionTip(permissionList)
            )
        }
    }

    fun buildSelectedTitle(prefix: String): String? {
        // Returns null for an empty selection, or when the single selected id is no longer in
        // items. One rule gives "prefix:name", and several give the shared multiple-rule text.
        return if (selectSet.isEmpty()) {
            null
        } else if (selectSet.size == 1) {

            val ruleDto = items.find { it.id == selectSet.first() }
            if (ruleDto == null) {
                return null
            } else {
                val ruleName = ruleDto.title
                if (ruleName.isNullOrEmpty()) {
                    a_2.o(prefix, t_2.Q(R.string.default_rule_name))
                } else {
                    "$prefix:$ruleName"
                }
            }
        } else {
            a_2.o(prefix, t_2.Q(R.string.multiple_rule))
        }
    }
}
