/*
 * Binds ResourcePostDto items to post-part rows. Each row shows a circle-cropped cover, the item's
 * name and an optional remark. The remark's colour depends on the item's s field.
 */
package com.selvatia.one.ui.main.part.post

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.selvatia.one.R
import com.selvatia.repo.model.one.dto.ResourcePostDto
import app.image.ImageRequest
import kotlinx.coroutines.C
import kotlinx.coroutines.P
import app.transform.CircleTransformation

class PostPartAdapter : BaseQuickAdapter<ResourcePostDto, QuickViewHolder>() {


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.layout_post_part_child, parent)
    }

    /**
     * A single CircleTransformation instance serves every row.
     */
    val imageListener = CircleTransformation()

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ResourcePostDto?) {
        // A null item returns early, so a recycled row keeps whatever the previous binding set.
        if (item == null) return
        val imageView = holder.getView<ImageView>(R.id.iv_post_part_child_image)
        // Only type 30070 gets a placeholder while its cover loads; every other type loads without
        // one, and both are circle-cropped.
        if (item.type == 30070) {
            val request = ImageRequest(item.cover)
            request.placeholder = R.drawable.placeholder
            request.transform(imageListener)
            request.into(imageView)
        } else {
            val request = ImageRequest(item.cover)
            request.transform(imageListener)
            request.into(imageView)
        }
        holder.setText(R.id.tv_post_part_child_title,item.name)
        // A null, empty or whitespace-only remark hides the description view entirely.
        if (item.remark.isNullOrBlank()) {
            holder.setGone(R.id.tv_post_part_child_desc,true)
        } else {
            holder.setGone(R.id.tv_post_part_child_desc,false)
            holder.setText(R.id.tv_post_part_child_desc,item.remark)
            // The colour is set on each bind, so a recycled row never keeps a colour chosen for
            // another item; s == 2 uses P() and anything else uses C().
            if (item.s == 2) {
                holder.setTextColor(R.id.tv_post_part_child_desc,P())
            }else {
                holder.setTextColor(R.id.tv_post_part_child_desc,C())
            }
        }
    }

}
