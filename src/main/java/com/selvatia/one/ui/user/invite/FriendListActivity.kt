/*
 * Shows the list of invited friends in a swipe-to-refresh RecyclerView fed by a lazily created
 * FriendAdapter. Both the pull-to-refresh gesture and initData pass the work to new
 * FriendListCallback instances that receive this activity.
 */
package com.selvatia.one.ui.user.invite

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selvatia.base.core.BaseActivity
import com.selvatia.one.R
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import invite.FriendListCallback

class FriendListActivity : BaseActivity() {

    lateinit var srlFriends: SwipeRefreshLayout

    override fun getLayoutId(): Int = R.layout.activity_friend_list

    override fun initView() {
        this.srlFriends = findViewById(R.id.srl_friends)
        // A fresh FriendListCallback is created here, separate from the two used in initData.
        this.srlFriends.setOnRefreshListener(
            FriendListCallback(this)
        )

        val mRV = findViewById<RecyclerView>(R.id.rv_friends)
        mRV.adapter = this.friendAdapter
        mRV.layoutManager = LinearLayoutManager(this)

        this.friendAdapter.setStateViewLayout(this, R.layout.layout_empty)
    }

    /**
     * Lazy, so the first access in initView creates it, and that same instance stays bound to the
     * RecyclerView.
     */
    val friendAdapter: FriendAdapter by lazy {
        FriendAdapter()
    }

    override fun initData() {
        // The first and third arguments get separate callback instances, and the second is null.
        OneRepo.getInviteUser(
            FriendListCallback(this),
            null,
            FriendListCallback(this)
        )
    }
}
