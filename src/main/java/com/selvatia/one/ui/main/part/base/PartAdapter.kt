/*
 * Binds PartDto rows through a diffing adapter with PartDtoCallback; each row shows the author
 * name, avatar, title, use and like counts, and a cover whose loading depends on the constructor
 * flags. When ratioCover is true the cover is sized from the item's own aspect ratio. Otherwise
 * coverStyle picks the placeholder and transform, so coverStyle matters only while ratioCover is
 * false.
 */
package com.selvatia.one.ui.main.part.base

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.chad.library.adapter4.BaseDifferAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.selvatia.one.R
import com.selvatia.repo.model.one.dto.PartDto
import app.prefs.DeviceInfo
import app.image.ImageRequest
import app.transform.CircleTransformation

class PartAdapter(
    private val ratioCover: Boolean,
    @LayoutRes private val itemLayoutId: Int,
    private val coverStyle: Int
) : BaseDifferAdapter<PartDto, QuickViewHolder>(PartDtoCallback()) {
    /**
     * One transform instance is reused for every row's avatar and for every lock screen cover.
     */
    private val coverTransform: CircleTransformation = CircleTransformation()
    /**
     * Half of the screen width less 18 dp. For example, if dpToPx(18f) returns 54 on a 1080-pixel
     * screen, (1080 - 54) / 2 = 513.
     */
    private val coverWidth: Float = (DeviceInfo.getScreenWidth() - DeviceInfo.dpToPx(18f)) / 2f

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(itemLayoutId, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PartDto?) {
        // A null item binds nothing.
        if (item != null) {
            holder.setText(R.id.itemAuthorName, item.nickName)
            holder.setText(R.id.itemPartTitle, item.name)
            val avatarRequest = ImageRequest(item.avatar)
            avatarRequest.transform(coverTransform)
            avatarRequest.placeholder = R.drawable.ic_person3
            avatarRequest.into(holder.getView<ImageView>(R.id.itemAuthorAvatar))
            holder.setText(R.id.itemPartUseCount, "${item.p}")
            holder.setText(R.id.itemPartLikeCount, "${item.h}")
            val coverView = holder.getView<ImageView>(R.id.itemPartCover)
            when {
                ratioCover -> {
                    // 按封面宽高比例计算显示高度
                    val coverRequest = ImageRequest(item.cover)
                    coverRequest.width = coverWidth.toInt()
                    // The height keeps the cover's aspect ratio: for width 600 and height 900 with
                    // coverWidth 513, 900 / 600 * 513 = 769.5, which is truncated to 769.
                    coverRequest.height = (item.height.toFloat() / item.width * coverWidth).toInt()
                    coverRequest.into(coverView)
                }
                else -> when (coverStyle) {
                    30070 -> {
                        val coverRequest = ImageRequest(item.cover)
                        coverRequest.placeholder = R.drawable.magic_bg
                        coverRequest.into(coverView)
                    }
                    30080 -> {
                        val coverRequest = ImageRequest(item.cover)
                        coverRequest.placeholder = R.mipmap.ic_lockscreen_cover
                        coverRequest.transform(coverTransform)
                        coverRequest.into(coverView)
                    }
                    else -> ImageRequest(item.cover).into(coverView)
                }
            }
        }
    }
}
