/*
 * Binds CoinDto records into item_point_list rows: remark as the title, p as the points text and
 * createTime as the time.
 */
package com.selvatia.one.ui.user.coin

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.selvatia.one.R
import com.selvatia.repo.model.one.dto.CoinDto

class CoinAdapter : BaseQuickAdapter<CoinDto, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CoinDto?) {
        // Null items are skipped, leaving a recycled row's old text in place.
        item?.let {
            holder.setText(R.id.tv_title, item.remark)
            holder.setText(R.id.tv_points, item.p.toString())
            holder.setText(R.id.tv_time, item.createTime)
        }
    }

    /**
     * Every view type inflates the same layout.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_point_list, parent)
}
