/*
 * Binds each cloud plugin item into one row. For every row it loads a rounded cover and a circular
 * avatar, and fills in the title, counts, author and version texts. It then shows or hides a badge
 * by comparing the item's update time with a timestamp read from the disk store under "pTime". The
 * transformations and that timestamp are lazy fields, so they are built on the first bind and
 * reused for every later row.
 */
package com.selvatia.one.ui.main.plugin

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.selvatia.one.R
import com.selvatia.repo.model.one.dto.CloudPluginDto
import app.image.ImageRequest
import okio.t_2
import app.prefs.DateUtils
import app.prefs.DeviceInfo
import app.prefs.PreferenceStore
import app.transform.CircleTransformation
import app.transform.RoundedTransformation

class CloudPluginAdapter : BaseQuickAdapter<CloudPluginDto, QuickViewHolder>() {
    private val dp10 = lazy { DeviceInfo.dpToPx(10f) }
    private val cornerTransform = lazy { RoundedTransformation(dp10.value) }
    private val circle = lazy { CircleTransformation() }
    /**
     * Read from disk once per adapter and then cached, so later writes to "pTime" do not reach
     * this adapter.
     */
    private val lastQueryTime = lazy { PreferenceStore.diskStore.getLong("pTime", 0L) }


    override fun onBindViewHolder(holder: QuickViewHolder,
                                  position: Int,
                                  item: CloudPluginDto?) {
        if (item == null) {
            return
        }

        ImageRequest(item.cover).apply {
            transform(cornerTransform.value)
            into(holder.getView(R.id.imageView4))
        }

        ImageRequest(item.avatar).apply {
            placeholder = R.drawable.svg_person
            transform(circle.value)
            into(holder.getView(R.id.imageView))
        }

        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_like_count, "${item.p}")
        holder.setText(R.id.tv_downloads, "${item.downCount}")
        holder.setText(R.id.tv_rule_count,
                 "${item.ruleCount}${t_2.Q(R.string.item_3)}")
        holder.setText(R.id.tv_one,
                 t_2.b0(R.string.item_4, item.nickname))

        // Throws IllegalStateException with this message if the adapter is not attached to a
        // RecyclerView, because the version string needs that view's context.
        checkNotNull(recyclerView) {
            "Please get it after onAttachedToRecyclerView()"
        }.context
            .run {
                holder.setText(R.id.tv_app_version, getString(R.string.item_5, item.v2))
            }

        val resTime = DateUtils.parseMillis(item.updateTime)

        // A parsed time of zero or less hides the badge. Otherwise the badge shows only when the
        // stored time is not later than the update time: a stored 1000 with an update at 1500
        // shows it, and a stored 2000 hides it.
        if (resTime <= 0) {
            holder.setGone(R.id.tv_hot, true)
        } else {
            holder.setGone(R.id.tv_hot,
                       lastQueryTime.value > resTime)
        }

    }

    override fun onCreateViewHolder(context: Context,
                                    parent: ViewGroup,
                                    viewType: Int): QuickViewHolder = QuickViewHolder(R.layout.item_apk1, parent)

}
