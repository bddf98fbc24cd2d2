/*
 * Shows a frozen app's name and package name in each row. Icon loading is handed to a single
 * background thread, so rows appear first and icons arrive later.
 */
package com.selvatia.one.ui.main.history.freeze

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.res.IconLoadTask
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.selvatia.core.bean.po.FreezeAppPo
import com.selvatia.one.R
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 历史冻结列表适配器
 */
class FreezeAdapter() : BaseQuickAdapter<FreezeAppPo, QuickViewHolder>() {

    /**
     * Created on first bind. One thread runs the icon tasks one at a time in the order they were
     * submitted. FreezeHistoryActivity calls shutdownNow on it in onDestroy.
     */
    val executor: ExecutorService by lazy {
        Executors.newFixedThreadPool(1)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FreezeAppPo?) {
        // A null item leaves the holder's views as they were.
        item ?: return
        holder.setText(R.id.app_name, item.a)
        holder.setText(R.id.package_name, item.p)
        executor.execute(IconLoadTask(20, item, holder))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_app, parent)
    }
}
