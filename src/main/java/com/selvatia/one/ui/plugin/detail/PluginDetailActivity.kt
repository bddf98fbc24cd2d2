package com.selvatia.one.ui.plugin.detail

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter4.dragswipe.QuickDragAndSwipe
import com.selvatia.base.core.BaseActivity
import com.selvatia.core.bean.co.RuleCo
import com.selvatia.one.R
import com.selvatia.one.bean.io.RuleIo
import com.selvatia.one.ui.main.home.HomeResultHandler
import com.selvatia.one.ui.plugin.rule.RuleActivity
import com.selvatia.repo.model.one.dto.PluginDto
import com.selvatia.repo.model.one.dto.RuleDto
import com.selvatia.repo.model.one.vo.QueryRuleVo
import com.selvatia.repo.model.one.vo.SortRuleVo
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import com.selvatia.widget.text.MediumTextView
import kotlinx.coroutines.v_2
import okio.t_2
import app.account.PermissionUtils
import app.ad.DetailActivityHolder
import app.ad.PluginDetailCallbacks
import app.ad.PluginDetailMenuClickListener
import app.ad.RuleDragCallback
import app.bubble.ActionClickListener
import app.prefs.PreferenceStore
import app.transform.CircleTransformation
import app.image.ImageRequest

class PluginDetailActivity : BaseActivity() {

    companion object {
        const val DEFAULT_COUNT = 0

        fun sortRule(activity: PluginDetailActivity, index: Int, ruleId: Long) {
            // Index 0 and non-positive rule ids send no request at all.
            if (index > 0 && ruleId > 0) {
                val sortRuleVo = SortRuleVo(index, ruleId)
                OneRepo.sortRule(
                    sortRuleVo, PluginDetailCallbacks(activity, 11), null, null
                )
            }
        }
    }

    lateinit var iv_cover: ImageView
    lateinit var pluginDto: PluginDto
    lateinit var tv_plugin_title: MediumTextView
    lateinit var tv_plugin_content: TextView
    lateinit var tv_rule_count: TextView
    lateinit var srl_rule: SwipeRefreshLayout
    var needRefresh: Boolean = false
    var ruleCount: Int = DEFAULT_COUNT
    var pendingReload = false
    val ruleAdapter by lazy { MyRuleAdapter() }

    override fun getLayoutId(): Int {
        return R.layout.activity_plugin_detail
    }

    /**
     * loadRules touches srl_rule, which is assigned in initView. initView must therefore run
     * before initData, or an UninitializedPropertyAccessException is thrown.
     */
    override fun initData() {
        loadRules(true)
    }

    override fun initParams() {
        // The cast is non-null, so a missing "h" extra throws NullPointerException here.
        pluginDto = intent.getSerializableExtra("h") as PluginDto
        t_2.g = pluginDto.id
    }


    override fun initListener() {
        findViewById<View>(R.id.ll_plugin_detail_cover)
            .setOnClickListener(PluginDetailMenuClickListener(this, 0))
        findViewById<View>(R.id.ll_plugin_detail_title)
            .setOnClickListener(PluginDetailMenuClickListener(this, 1))
    }

    override fun initView() {
        tv_rule_count = findViewById(R.id.tv_rule_count)
        tv_plugin_title = findViewById(R.id.tv_plugin_detail_title)
        tv_plugin_content = findViewById(R.id.tv_plugin_detail_content)
        // 展开和收起
        val v = findViewById<ImageView>(R.id.iv_plugin_detail_expand)
        // The arrow reflects the same "shrink" preference that MyRuleAdapter reads: rotated 180
        // degrees when shrunk, 0 otherwise.
        val shrink = PreferenceStore.getBoolean("shrink", false)
        if (shrink) {
            v.setRotation(180f)
        } else {
            v.setRotation(0f)
        }
        findViewById<View>(R.id.ll_plugin_detail_expand).setOnClickListener(ActionClickListener(3, this, v))
        iv_cover = findViewById(R.id.iv_plugin_detail_cover)
        val cover = pluginDto.cover
        val imageRequest = ImageRequest(cover)
        imageRequest.transform(CircleTransformation())
        imageRequest.into(iv_cover)

        ruleAdapter.selectListener = DetailActivityHolder(this)
        val ruleClick = PluginDetailCallbacks(this, 2)
        ruleAdapter.setOnItemClickListener { adapter, view, position ->
            ruleClick.onItemLongClick(adapter, view, position)
        }
        ruleAdapter.setStateViewLayout(this, R.layout.empty_rules_guide)

        val recyclerView = findViewById<RecyclerView>(R.id.rv_plugin_detail_rules)
        recyclerView.adapter = ruleAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)

        val swipe = QuickDragAndSwipe()
        swipe.setDragMoveFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN)
        swipe.setSwipeMoveFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
        swipe.setItemViewSwipeEnabled(false)
        swipe.setLongPressDragEnabled(true)
        swipe.attachToRecyclerView(recyclerView)
        // the adapter receives the moved data
        swipe.setDataCallback(ruleAdapter)
        swipe.setItemDragListener(RuleDragCallback(this))

        // 下拉刷新和重新加载
        srl_rule = findViewById(R.id.srl_plugin_detail_container)
        srl_rule.setOnRefreshListener(PluginDetailCallbacks(this, 3))

        findViewById<View>(R.id.ll_plugin_detail_add).setOnClickListener(
            PluginDetailMenuClickListener(this, 2)
        )

        findViewById<View>(R.id.ll_plugin_detail_folder_more).setOnClickListener(
            PluginDetailMenuClickListener(this, 3)
        )

        refreshPluginInfo()
    }

    fun loadRules(resetAdapter: Boolean) {
        if (resetAdapter) {
            // A reset load stops the refresh indicator before querying, and a non-reset load
            // leaves it as it is.
            srl_rule.setRefreshing(false)
        }
        val queryRuleVo = QueryRuleVo()
        queryRuleVo.pluginId = pluginDto.id
        OneRepo.queryRuleList(
            queryRuleVo,
            PluginDetailCallbacks(this, 0),
            HomeResultHandler(1, resetAdapter),
            PluginDetailCallbacks(this, 1)
        )
    }

    fun refreshPluginInfo() {
        v_2.G0(
            tv_plugin_content,
            t_2.b0(
                R.string.empty_plugin_details, pluginDto.content
            )
        )
        // No separator is added, e.g. ruleCount 5 gives "5" directly followed by the rule_counter
        // string.
        val ruleCountText = ruleCount.toString() + t_2.Q(R.string.rule_counter)
        v_2.G0(tv_rule_count, ruleCountText)
        v_2.G0(tv_plugin_title, pluginDto.title)
    }


    fun openRule(item: RuleDto) {
        // Started without a request code, so this activity's onActivityResult never receives
        // RuleActivity's result.
        val intent = Intent(this@PluginDetailActivity, RuleActivity::class.java)
        val ruleIo = RuleIo()
        ruleIo.pluginId = pluginDto.id
        ruleIo.ruleId = item.id
        ruleIo.ruleCo = v_2.j0(item.config, RuleCo::class.java)
        intent.putExtra("h", ruleIo)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null || resultCode != RESULT_OK) {
            return
        }
        if (requestCode == 1001) {
            val pluginDto = data.getSerializableExtra("h") as PluginDto
            this.pluginDto.content = pluginDto.content
            this.pluginDto.title = pluginDto.title
            // Title and content are always copied, even when null. The cover is replaced and
            // reloaded only when the new one is non-empty, so an empty cover keeps the current
            // image.
            if (!pluginDto.cover.isNullOrEmpty()) {
                this.pluginDto.cover = pluginDto.cover
                val imageRequest = ImageRequest(this.pluginDto.cover)
                imageRequest.transform(CircleTransformation())
                imageRequest.into(iv_cover)
            }
            refreshPluginInfo()
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        PermissionUtils.applyRecentsHiding()
    }

    override fun onResume() {
        super.onResume()
        // When t_2.e is set, it is cleared and rules are reloaded without a reset. needRefresh is
        // left untouched on that pass, so it still triggers a rebind on a later resume.
        if (t_2.e) {
            t_2.e = false
            loadRules(false)
        } else if (needRefresh) {
            ruleAdapter.notifyDataSetChanged()
            needRefresh = false
        }
    }
}
