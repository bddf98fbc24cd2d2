/*
 * Binds one grid cell per part type code: each PartItem's type picks a tint, an icon and a name
 * string, and the tint goes on both the cell background and the icon. The three lookups are
 * separate when blocks over the same ten codes, so a code added to one has to be added to the
 * other two to keep a cell consistent.
 */
package com.selvatia.one.ui.main.part

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.selvatia.one.R
import com.selvatia.one.bean.item.PartItem
import kotlinx.coroutines.v_2
import okio.t_2

class PartTypeAdapter : BaseQuickAdapter<PartItem, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_part_type, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PartItem?) {
        // A null item binds nothing and leaves the holder's views as they were.
        item?.apply {
            // One ColorStateList is built and shared by the background and the icon, so both
            // always carry the same tint. For example, 30051 and 30001 both resolve through
            // R.color.theme_color, while any unlisted code falls back to Color.BLACK.
            val colorStateList = ColorStateList.valueOf(
                when (type) {
                    30021 -> v_2.z(R.color.theme_color_50)
                    30079 -> v_2.z(R.color.theme_color_50)
                    30051 -> v_2.z(R.color.theme_color)
                    30001 -> v_2.z(R.color.theme_color)
                    30026 -> v_2.z(R.color.theme_color_2)
                    30033 -> v_2.z(R.color.theme_color_2)
                    30025 -> v_2.z(R.color.theme_color_4)
                    30077 -> v_2.z(R.color.theme_color_4)
                    30070 -> v_2.z(R.color.theme_color)
                    30080 -> v_2.z(R.color.theme_color)
                    else -> Color.BLACK
                }
            )
            holder.getView<View>(R.id.itemPartLayout).backgroundTintList = colorStateList
            // An unlisted code still gets ic_chat, the same icon as 30021, but with the black tint
            // from above.
            holder.getView<ImageView>(R.id.itemPartIcon).setImageResource(
                when (type) {
                    30021 -> R.drawable.ic_chat
                    30079 -> R.drawable.ic_music
                    30051 -> R.drawable.ic_sit
                    30001 -> R.drawable.ic_svg
                    30026 -> R.drawable.ic_work
                    30033 -> R.drawable.ic_headphone
                    30070 -> R.drawable.ic_magic_fun
                    30077 -> R.drawable.ic_screen
                    30025 -> R.drawable.ic_story
                    30080 -> R.drawable.ic_lock
                    else -> R.drawable.ic_chat
                }
            )
            holder.getView<ImageView>(R.id.itemPartIcon).imageTintList = colorStateList
            // Unlisted codes get an empty name, so such a cell shows an icon with no label.
            holder.setText(
                R.id.itemPartName, when (type) {
                    30021 -> t_2.Q(R.string.part_type_word)
                    30079 -> t_2.Q(R.string.part_type_music)
                    30051 -> t_2.Q(R.string.part_type_ring)
                    30001 -> t_2.Q(R.string.part_type_cover)
                    30026 -> t_2.Q(R.string.part_type_bubble)
                    30033 -> t_2.Q(R.string.part_type_headphone)
                    30070 -> t_2.Q(R.string.part_type_magic_effect)
                    30077 -> t_2.Q(R.string.part_type_action)
                    30025 -> t_2.Q(R.string.part_type_lyric)
                    30080 -> t_2.Q(R.string.part_type_lock_screen)
                    else -> ""
                }
            )
        }
    }
}
