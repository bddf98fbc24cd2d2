/*
 * Binds UserRankDto entries into ranked rows: a 1-based rank number, the nickname, the amount
 * formatted with the given string resource, and a circular avatar with a placeholder. Row position
 * alone picks tv_desc's colour: the first three rows get separate amber colours, and all later
 * rows share one value read once at construction. Both rank screens use this adapter and differ
 * only in formatResId.
 */
package com.selvatia.one.ui.user.coin

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.selvatia.one.R
import com.selvatia.repo.model.one.dto.UserRankDto
import app.image.ImageRequest
import kotlinx.coroutines.v_2
import okio.t_2
import app.transform.CircleTransformation

/**
 * formatResId must name a string with one format argument, which receives item.amount.
 */
class RankAdapter(private val formatResId: Int) : BaseQuickAdapter<UserRankDto, QuickViewHolder>() {

    /**
     * Read once when the adapter is built and reused for every row from the fourth on.
     */
    private val fallbackColor = v_2.P()

    /**
     * Created on first bind and shared by all rows.
     */
    private val circleTrans by lazy {
        CircleTransformation()
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: UserRankDto?) {
        item?.let {
            // The else branch resets rows recycled from the top three. Without it, a reused row
            // would keep its amber colour.
            when (position) {
                0 -> holder.setTextColor(R.id.tv_desc, v_2.z(R.color.amberA700))
                1 -> holder.setTextColor(R.id.tv_desc, v_2.z(R.color.amber400))
                2 -> holder.setTextColor(R.id.tv_desc, v_2.z(R.color.amber100))
                else -> holder.setTextColor(R.id.tv_desc, fallbackColor)
            }
            // position is 0-based, so the first row shows "1" and the fourth shows "4".
            holder.setText(R.id.rank, (position + 1).toString())
            holder.setText(R.id.tv_desc, t_2.x0(item.nickName))
            // For example, an amount of 5 fills the resource's single placeholder with 5.
            holder.setText(R.id.tv_title, context.getString(formatResId, item.amount))

            val imageView = holder.getView<ImageView>(R.id.iv_avatar)
            val imageRequest = ImageRequest(item.avatar)
            imageRequest.transform(circleTrans)
            imageRequest.placeholder = R.drawable.ic_account_circle_grey_24dp
            imageRequest.into(imageView)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_user_rank, parent)
}
