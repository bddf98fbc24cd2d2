/*
 * Binds PostPluginDto rows into item_plugin_post views. Each row gets a circular cover image, the
 * title, and a price line taken from remark. A single CircleTransformation instance serves every
 * bound row.
 */
package com.selvatia.one.ui.plugin.post

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.selvatia.one.R
import com.selvatia.repo.model.one.dto.PostPluginDto
import app.image.ImageRequest
import kotlinx.coroutines.v_2
import app.transform.CircleTransformation

class PostPluginAdapter : BaseQuickAdapter<PostPluginDto, QuickViewHolder>() {

    /**
     * Created once per adapter and reused by each image request rather than allocated per bind.
     */
    private val circleTransform = CircleTransformation()

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PostPluginDto?) {
        // A null item leaves the recycled row showing whatever it held before.
        item?.let {
            val cover = item.cover
            val imageRequest = ImageRequest(cover)
            imageRequest.transform(circleTransform)
            imageRequest.into(holder.getView<ImageView>(R.id.iconImage))

            holder.setText(R.id.tvTitle, item.title)
            val remark = item.remark
            // Both branches set visibility because rows are recycled: a row hidden for a blank
            // remark must be shown again for a later item with text. Blank covers null, empty and
            // whitespace-only remarks.
            if (remark.isNullOrBlank()) {
                holder.setGone(R.id.tvPrice, true)
            } else {
                holder.setGone(R.id.tvPrice, false)
                holder.setText(R.id.tvPrice, item.remark)
                holder.setTextColor(R.id.tvPrice, v_2.C())
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_plugin_post, parent)
}
