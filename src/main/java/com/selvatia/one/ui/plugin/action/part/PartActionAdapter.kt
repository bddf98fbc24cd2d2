package com.selvatia.one.ui.plugin.action.part

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.selvatia.core.bean.po.PartPo
import com.selvatia.one.R
import okio.t_2
import app.account.PermissionUtils

class PartActionAdapter : BaseQuickAdapter<PartPo, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_preview_part, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PartPo?) {
        // A null item binds nothing, so the recycled views keep whatever the previous bind set.
        if (item == null) {
            return
        }
        val actionType: Int = item.t
        holder.setText(R.id.tv_part_title, item.n)
        holder.setText(R.id.pt_part_icon, t_2.J(actionType))
        //描述
        holder.setText(R.id.tv_part_description, t_2.T(actionType))
        //显示提示
        val permissionList = t_2.N(actionType)
        //提示
        if (PermissionUtils.checkAllGranted(permissionList)) {
            holder.setGone(R.id.tv_part_message, true)
        } else {
            holder.setGone(R.id.tv_part_message, false)
            holder.setText(
                R.id.tv_part_message,
                PermissionUtils.buildPermissionTip(permissionList)
            )
        }
    }
}
