/*
 * Binds each invite-user record to an item_friend_invite row. The row shows a one-based number,
 * the nickname after t_2.x0, the creation time and a circular avatar.
 */
package com.selvatia.one.ui.user.invite

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.selvatia.one.R
import com.selvatia.repo.model.one.dto.InviteUserDto
import app.image.ImageRequest
import okio.t_2
import app.transform.CircleTransformation

class FriendAdapter : BaseQuickAdapter<InviteUserDto, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_friend_invite, parent)
    }

    /**
     * A single CircleTransformation is built per adapter and reused for every avatar request,
     * rather than created on each bind.
     */
    val imageOptions = CircleTransformation()

    override fun onBindViewHolder(
        holder: QuickViewHolder, position: Int, item: InviteUserDto?
    ) {
        // With a null item nothing is bound, so a recycled row keeps its previous text and image.
        item?.let { bean ->
            holder.setText(R.id.tv_id, "${position + 1}")
            holder.setText(R.id.tv_name, t_2.x0(bean.nickName))
            holder.setText(R.id.tv_date, bean.createTime)

            val view = holder.getView<ImageView>(R.id.iv_icon)
            ImageRequest(bean.avatar).apply {
                transform(imageOptions)
                placeholder = R.mipmap.ic_place_holder
            }.into(view)
        }
    }
}
