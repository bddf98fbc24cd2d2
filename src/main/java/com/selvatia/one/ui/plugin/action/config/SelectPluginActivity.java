/*
 * Lets the user choose one of the plugins stored under the myPluginV2 preference for an action.
 * initParams loads the current IntWo from dataJson, with -1 as the fallback. initView leaves early
 * when the stored list fails the t_2.k0 check. Otherwise it fills a MyPluginAdapter, and the
 * item-click and confirm listeners both act on that adapter.
 */
package com.selvatia.one.ui.plugin.action.config;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.wo.IntWo;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.ui.main.home.MyPluginAdapter;
import com.selvatia.repo.model.one.dto.PluginDto;
import kotlinx.coroutines.v_2;
import app.bubble.ActionClickListener;
import okio.t_2;
import app.prefs.PreferenceStore;

import java.util.List;

public class SelectPluginActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public ActionCo actionCo;
    public IntWo pluginIndex;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_select_plugin;
    }

    @Override
    public final void initParams() {
        actionCo = ((ActionIo) getIntent().getSerializableExtra("i")).getActionCo();

        if (!t_2.i0(actionCo.dataJson)) {
            pluginIndex = (IntWo) v_2.j0(actionCo.dataJson, IntWo.class);
        }
        // A missing or unreadable IntWo becomes IntWo(-1).
        if (pluginIndex == null) {
            pluginIndex = new IntWo(-1);
        }
    }

    @Override
    public final void initView() {

        // The preference string is converted with v_2.i0. When t_2.k0 holds for the result, t_2.J0
        // is called with select_plugin_empty and the screen finishes before any adapter is set.
        if (t_2.k0(v_2.i0(PreferenceStore.getString("myPluginV2"), PluginDto.class))) {
            t_2.J0(R.string.select_plugin_empty);
            finish();
            return;
        }

        MyPluginAdapter adapter = new MyPluginAdapter(true);
        RecyclerView recyclerView = findViewById(R.id.rv_select_plugin);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The preference is read and converted again here, so the adapter gets a second conversion
        // instead of the list checked above.
        List list = v_2.i0(PreferenceStore.getString("myPluginV2"), PluginDto.class);
        // The second argument to submitList is built with this activity and the adapter.
        adapter.submitList(list, new androidx.core.content.res.TwoValueRunnable(22, this, adapter));
        adapter.setOnItemClickListener(new androidx.core.view.inputmethod.ScreenCallbackDispatcher(13, adapter)::onItemClick);

        // The confirm listener, code 2, holds both this activity and the adapter.
        findViewById(R.id.bt_select_confirm).setOnClickListener(new ActionClickListener(2, this, adapter));
    }
}
