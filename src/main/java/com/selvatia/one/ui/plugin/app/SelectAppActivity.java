/*
 * Shows a searchable three-column grid of app entries built from a SelectAppModel. initView
 * creates the presenter, looks up the views and attaches an AppListAdapter to the grid.
 * initListener uses those views, so initView has to run before it. A model passed to renderModel
 * is handed to a runnable on the UI thread, while bindModel applies it at once through
 * renderState. animateSelect and animateDeselect play paired scale animations on one item view,
 * and onDestroy releases the adapter's list and executor.
 */
package com.selvatia.one.ui.plugin.app;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.TwoValueRunnable;

import com.selvatia.base.core.mvi.MviActivity;
import com.selvatia.one.R;
import com.selvatia.one.view.wave.WaveLineView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.v_2;

import app.listener2.ItemClickDispatcher;

import app.action.BaseModel;

import selectapp.AnimationUpdateListener;
import selectapp.AppListAdapter;
import selectapp.IconScaleListener;
import selectapp.SearchTextWatcher;
import selectapp.SelectAppClickListener;
import selectapp.SelectAppModel;
import selectapp.SelectAppPresenter;
import selectapp.SelectAppView;

public class SelectAppActivity extends MviActivity<SelectAppPresenter> implements SelectAppView {

    // 默认flags
    public static final int DEFAULT_FLAG = 0;
    /** 应用列表适配器 */
    public AppListAdapter adapter;
    /** 波浪动画控件 */
    public WaveLineView waveView;
    /** 搜索输入框 */
    public EditText searchInput;
    /** 标题文本 */
    public TextView titleView;
    /** 选中图标 */
    public ImageView selectIcon;
    /** 应用列表GridView：以网格形式展示应用条目 */
    public GridView appGrid;
    /**
     * Passed the negation of model.pendingSort in renderState, the same value loadingView gets.
     */
    public View emptyView;
    public View loadingView;

    @Override
    public final void renderModel(BaseModel uiModel) {
        // The cast throws ClassCastException for any BaseModel that is not a SelectAppModel.
        SelectAppModel uiState = (SelectAppModel) uiModel;

        // 回到主线程执行
        this.runOnUiThread(new TwoValueRunnable(26, this, uiState));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_app_selector;
    }

    @Override
    public final void initListener() {
        /**
         * 搜索框输入监听
         */
        searchInput.addTextChangedListener(new SearchTextWatcher(DEFAULT_FLAG, this));

        // A separate SelectAppClickListener is built per view, differing only in the integer: 0
        // for the back area, 1 for the select icon, 2 for the title.
        findViewById(R.id.back_container).setOnClickListener(new SelectAppClickListener(this, DEFAULT_FLAG));

        // 选中图标点击
        selectIcon.setOnClickListener(new SelectAppClickListener(this,1));

        // 标题
        titleView.setOnClickListener(new SelectAppClickListener(this,2));

        /**
         * 应用条目点击事件
         */
        appGrid.setOnItemClickListener(new ItemClickDispatcher(5,this));
    }

    @Override
    public final void initView() {
        // The presenter is created before any view lookup.
        initPresenter();

        waveView = findViewById(R.id.wave_view);
        searchInput = findViewById(R.id.search_input);
        titleView = findViewById(R.id.title_view);
        selectIcon = findViewById(R.id.select_icon);
        emptyView = findViewById(R.id.empty_view);
        loadingView = findViewById(R.id.loading_view);

        // 初始化应用列表适配器
        adapter = new AppListAdapter(this);
        appGrid = findViewById(R.id.app_grid);
        appGrid.setNumColumns(3);
        // The adapter starts empty; rows appear only after renderState copies model.visibleItems
        // into it.
        appGrid.setAdapter(adapter);
    }

    @Override
    public final void initPresenter() {
        presenter = new SelectAppPresenter(this);
    }

    @Override
    public final void bindModel(BaseModel uiModel) {
        // Unlike renderModel, this applies the model on the calling thread.
        renderState((SelectAppModel) uiModel);
    }

    /**
     * Applies one model: toggles the empty, loading and title views, picks the select icon, syncs
     * the search text and replaces the grid contents only when the list's hash differs from the
     * one last stored.
     */
    public final void renderState(SelectAppModel model) {
        v_2.b0(emptyView, !model.pendingSort);

        v_2.b0(loadingView, !model.pendingSort);

        v_2.b0(titleView, model.single);

        // 切换选中图标
        if (model.showSelected) {
            selectIcon.setImageResource(R.mipmap.app_icon_selected);
        }
        else {
            selectIcon.setImageResource(R.mipmap.icon_open);
        }
        EditText et = searchInput;
        String searchText = model.searchText;
        // setText fires the registered TextWatcher callbacks, so the text is written back only
        // when it differs, not on every render.
        if (!et.getText().toString().equals(searchText)) {
            et.setText(searchText);
        }

        v_2.G0(titleView, model.title);

        // 绑定到列表，列表内容变化时才刷新
        AppListAdapter appListAdapter = adapter;
        ArrayList items = model.visibleItems;
        // selectedIndex holds the hash of the last list shown and is used as a change marker.
        // Equal hashes skip the refresh; an empty list empties the grid.
        if (items.hashCode() != appListAdapter.selectedIndex) {
            // The elements are copied into the adapter's own list, so later changes to
            // model.visibleItems do not reach the grid until the next renderState.
            appListAdapter.selectedIndex  = items.hashCode();
            appListAdapter.items.clear();
            appListAdapter.items.addAll(items);
            appListAdapter.notifyDataSetChanged();
        }
    }

    // 条目选中动画
    public final void animateSelect(View convertView) {
        // The checked frame, icon and title are looked up inside the given item view, which must
        // contain all three ids.
        View frameView = convertView.findViewById(R.id.item_app_checked);
        ImageView iconView = convertView.findViewById(R.id.app_icon);
        TextView titleView = convertView.findViewById(R.id.app_title);

        // 条目选中动画
        ValueAnimator frameAnimator = new ValueAnimator();
        frameAnimator.setDuration(400);
        frameAnimator.setStartDelay(10);
        // The frame grows from 1 to the adapter's scale over 400 ms after a 10 ms delay.
        frameAnimator.setFloatValues(1f, adapter.scale);
        frameAnimator.addUpdateListener(
                new AnimationUpdateListener(titleView, frameView, 0));
        frameAnimator.start();

        // 图标放大动画
        ValueAnimator iconAnimator = new ValueAnimator();
        iconAnimator.setDuration(400);
        iconAnimator.setStartDelay(80);
        // The icon starts 70 ms after the frame: it runs from 80 ms to 480 ms, while the frame
        // runs from 10 ms to 410 ms.
        iconAnimator.setFloatValues(1f, 1.3f);
        iconAnimator.addUpdateListener(
                new IconScaleListener(iconView, 0));
        iconAnimator.start();
    }

    // 条目取消选中动画
    public final void animateDeselect(View convertView) {
        // 恢复条目动画
        View frameView = convertView.findViewById(R.id.item_app_checked);
        // Reverses animateSelect with the same durations and delays, so the frame returns from
        // adapter.scale to 1 and the icon from 1.3 to 1.
        ImageView iconView = convertView.findViewById(R.id.app_icon);
        TextView titleView = convertView.findViewById(R.id.app_title);

        ValueAnimator frameAnimator = new ValueAnimator();
        frameAnimator.setDuration(400);// 动画时长
        frameAnimator.setStartDelay(10);
        frameAnimator.setFloatValues(adapter.scale, 1f);

        frameAnimator.addUpdateListener(
                new AnimationUpdateListener(titleView, frameView, 1));
        frameAnimator.start();

        // 图标缩小动画
        ValueAnimator iconAnimator = new ValueAnimator();
        iconAnimator.setDuration(400);
        iconAnimator.setStartDelay(80);
        iconAnimator.setFloatValues(1.3f, 1f);// 从1.3缩放到1

        iconAnimator.addUpdateListener(
                new IconScaleListener(iconView, 1));
        iconAnimator.start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        AppListAdapter appListAdapter = adapter;
        appListAdapter.items.clear();
        appListAdapter.items = null;
        ExecutorService executor = appListAdapter.executor;
        if (executor != null) {
            // shutdownNow interrupts running tasks and drops queued ones, and the field is then
            // nulled, so a second call skips this block.
            executor.shutdownNow();
            appListAdapter.executor = null;
        }
    }
}
