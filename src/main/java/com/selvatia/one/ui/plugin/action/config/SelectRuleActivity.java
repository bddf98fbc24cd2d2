/*
 * Shows the rules of the plugin whose id is held in Logger.currentPluginId so one can be picked
 * for an action, whose saved settings arrive in the launch intent. initParams decodes the action's
 * dataJson into stringWo, initView wires the title, rule list and confirm button, and loadData
 * queries OneRepo for that plugin's rules, handing the results to SelectRuleCallback objects bound
 * to this activity.
 */
package com.selvatia.one.ui.plugin.action.config;

import android.widget.ListView;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.wo.StringWo;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.ui.plugin.detail.RuleAdapter;
import com.selvatia.one.view.title.TitleView;
import com.selvatia.repo.model.one.vo.QueryRuleVo;
import com.selvatia.repo.one.OneRepo;

import app.listeners.ActionClickListener;
import app.ui.callbacks.SelectRuleCallback;
import app.ui.list.ItemClickListener;
import app.util.StringUtils;
import app.util.ToastUtils;

import logging.Logger;

public class SelectRuleActivity extends BaseActivity {

    public static final int NO_VALUE = 0;

    public RuleAdapter adapter;
    public ActionCo actionCo;
    /**
     * Settings decoded from actionCo.dataJson, or a new StringWo when none could be read.
     */
    public StringWo stringWo;

    @Override
    public final void initView() {
        // A plugin id of zero or below means no plugin is chosen, so only a toast is shown and the
        // list and button are left unwired.
        if (Logger.currentPluginId <= 0) {
            ToastUtils.showToastRes(R.string.tip_no_plugin_cannot_select_rule);
            return;
        }

        TitleView titleView = findViewById(R.id.title_view);
        titleView.setTitle(R.string.str_rule);
        adapter = new RuleAdapter();

        ListView listView = findViewById(R.id.list_view);
        listView.setOnItemClickListener(new ItemClickListener(8, this));
        listView.setAdapter(adapter);
        findViewById(R.id.btn_confirm).setOnClickListener(new ActionClickListener(19, this));
    }



    @Override
    public final void loadData() {
        QueryRuleVo params = new QueryRuleVo();
        params.setPluginId(Logger.currentPluginId);
        // Both callbacks are bound to this activity and told apart only by 0 and 1.
        OneRepo.INSTANCE.queryRuleList(
                params,
                new SelectRuleCallback(this, 0),
                new SelectRuleCallback(this, 1),
                null);
    }



    @Override
    public final void initParams() {
        // Expects an ActionIo stored under the extra key "i".
        ActionIo actionIo = (ActionIo) getIntent().getSerializableExtra("i");
        actionCo = actionIo.getActionCo();
        if (!StringUtils.isEmpty(actionCo.dataJson)) {
            stringWo = (StringWo) StringUtils.fromJson(actionCo.dataJson, StringWo.class);
        }
        // Catches both an empty dataJson and a parse that yields null, so stringWo is non-null
        // once this method ends.
        if (stringWo == null) {
            stringWo = new StringWo();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_select_plugin;
    }

}
