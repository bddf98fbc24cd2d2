/*
 * Provides a list footer for load-more states that shows nothing: every load state gets a blank
 * View, and binding changes nothing.
 */
package com.selvatia.one.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.chad.library.adapter4.loadState.LoadState

class CustomLoadMoreAdapter : TrailingLoadStateAdapter<RecyclerView.ViewHolder>(true) {

    class CustomVH(view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
        // A new empty View is created on every call, whatever the load state.
        return CustomVH(View(parent.context))
    }
}
