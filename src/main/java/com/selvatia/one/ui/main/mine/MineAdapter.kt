/*
 * Binds each Int menu code to one row of ui_mine_item, placing a fixed symbol literal in tvMineSet
 * and a label from a string resource in tvMineIcon. Both texts are chosen by the same code, so
 * adding a menu entry means extending both when blocks; MineFragment supplies the codes.
 */
package com.selvatia.one.ui.main.mine

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.selvatia.one.R
import okio.t_2

class MineAdapter : BaseQuickAdapter<Int, QuickViewHolder>() {

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: Int?
    ) {
        // For a null item, setText is never called, so the recycled row keeps whatever texts it
        // showed before.
        if (item != null) {
            // Codes 1 and 10 share one symbol, and any code outside 1..11 shows the literal
            // getMineSetDesc.
            var mineSet = when (item) {
                1, 10 -> "\ud83c\udf89"
                2 -> "\ud83d\udcdd"
                3 -> "\ud83d\udccb"
                4 -> "\ud83d\udd10"
                5 -> "\ud83d\ude80"
                6 -> "\ud83d\udcdf"
                7 -> "\ud83c\udf84"
                8 -> "\ud83d\ude84"
                9 -> "\ud83c\udf1f"
                11 -> "\ud83c\udf8a"
                else -> "getMineSetDesc"
            }
            holder.setText(R.id.tvMineSet, mineSet)

            // Each code maps to one string resource (for example, 9 maps to mine_vip_exchange);
            // unknown codes fall back to the same placeholder literal used above.
            val mineSetDesc = when (item) {
                1 -> {
                    t_2.Q(R.string.mine_card)
                }
                2 -> {
                    t_2.Q(R.string.mine_sign)
                }
                3 -> {
                    t_2.Q(R.string.mine_published)
                }
                4 -> {
                    t_2.Q(R.string.mine_account)
                }
                5 -> {
                    t_2.Q(R.string.mine_wallet)
                }
                6 -> {
                    t_2.Q(R.string.mine_feedback)
                }
                7 -> {
                    t_2.Q(R.string.mine_invite)
                }
                8 -> {
                    t_2.Q(R.string.mine_setting)
                }
                9 -> {
                    t_2.Q(R.string.mine_vip_exchange)
                }
                10 -> {
                    t_2.Q(R.string.mine_legal)
                }
                11 -> {
                    t_2.Q(R.string.mine_invite_code)
                }
                else -> {
                    "getMineSetDesc"
                }
            }
            holder.setText(R.id.tvMineIcon, mineSetDesc)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // There is only one view type: viewType is ignored and every row inflates ui_mine_item
        // into parent.
        return QuickViewHolder(
            R.layout.ui_mine_item, parent
        )
    }
}
