/*
 * Sets up the add-note screen. The tag list uses a flexbox layout, is filled with the result of
 * t_2.e0(999999) through NoteTagAdapter, and gets an item-click handler. The confirm button gets
 * its own listener. The layout comes from getLayoutId, and initData is empty, so all setup happens
 * in initView.
 */
package com.selvatia.one.ui.note

import android.view.View
import androidx.core.view.inputmethod.ScreenCallbackDispatcher
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.selvatia.base.core.BaseActivity
import com.selvatia.one.R
import listeners.ActivityClickListener
import okio.t_2

class AddNoteActivity : BaseActivity() {

    /**
     * Created on first access. initView configures and attaches this one instance.
     */
    private val tagAdapter by lazy { NoteTagAdapter() }

    override fun getLayoutId(): Int = R.layout.activity_add_note

    override fun initData() {

    }

    override fun initView() {
        val rvTag = findViewById<RecyclerView>(R.id.rvTag)

        //新建一个myflexBoxLayoutManager,传入上下文对象
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        // ROW lays the tags out horizontally instead of in a column.
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        //值不同时才更新并重新布局
        if (flexboxLayoutManager.justifyContent != JustifyContent.FLEX_START) {
            flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
            flexboxLayoutManager.requestLayout()
        }

        //将myflexBoxLayoutManager设置给recyclerView
        rvTag.layoutManager = flexboxLayoutManager

        val adapter = tagAdapter
        rvTag.layoutManager = rvTag.layoutManager

        adapter.submitList(t_2.e0(999999))

        // Item clicks are routed through a ScreenCallbackDispatcher built with 14 and this
        // activity. The adapter calls the bound onItemClick reference.
        adapter.setOnItemClickListener(ScreenCallbackDispatcher(14, this)::onItemClick)

        // The adapter is attached only after its data and click listener are in place.
        rvTag.adapter = adapter

        findViewById<View>(R.id.btnConfirm).setOnClickListener(
            ActivityClickListener(9, this)
        )
    }
}
