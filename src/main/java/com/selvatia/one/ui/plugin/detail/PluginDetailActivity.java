/*
 * Shows one plugin's header and its list of rules. initData reads the plugin from the intent extra
 * "h" and publishes its id to the shared Logger.pluginId. initView then builds the adapter, list,
 * pull-to-refresh and buttons and binds the header, so initData must have run first because
 * initView dereferences plugin. Rules are fetched through OneRepo, with callbacks tied back to
 * this activity, on first load and again from onResume. onResume reloads when the static
 * Logger.needReload flag is set; otherwise it only redraws the list when needRefresh is set.
 */
package com.selvatia.one.ui.plugin.detail;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.co.RuleCo;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.RuleIo;
import com.selvatia.one.ui.plugin.rule.RuleActivity;
import com.selvatia.one.view.MyListView;
import com.selvatia.repo.model.one.dto.PluginDto;
import com.selvatia.repo.model.one.dto.RuleDto;
import com.selvatia.repo.model.one.vo.QueryRuleVo;
import com.selvatia.repo.one.OneRepo;
import com.selvatia.widget.refresh.CustomRefreshLayout;
import com.selvatia.widget.text.MediumTextView;

import image.ImageRequest;

import list.ItemClickListener;

import app.ui.listener.DetailCallback;
import app.ui.listener.DetailMenuClickListener;
import listener.DetailRefreshListener;

import log.Logger;

import app.ui.main.LoginErrorConsumer;
import app.ui.main.ProgressErrorConsumer;

import permission.PermissionUtils;

import app.image.transform.CircleBitmapTransformation;

import app.util.KvStore;
import app.util.StringUtils;
import app.util.ViewUtils;

public class PluginDetailActivity extends BaseActivity {

    @Override
    public final void initListener() {
        // The integer picks the action inside the shared DetailMenuClickListener; 0 and 1 are used
        // here, and 2 and 3 go to the add and delete buttons in initView.
        this.findViewById(R.id.btn_toggle).setOnClickListener(new DetailMenuClickListener(this, 0));
        this.findViewById(R.id.btn_settings).setOnClickListener(new DetailMenuClickListener(this, 1));
    }

    public TextView countText;
    public MediumTextView titleText;
    public TextView contentText;
    public PluginDto plugin;
    public RuleAdapter adapter;
    public CustomRefreshLayout refreshLayout;
    /**
     * bindHeader renders this value, so the header reads 0 rules until the field changes and
     * bindHeader runs again.
     */
    public int ruleCount = 0;
    public boolean reloadPending;
    /**
     * Consumed by onResume, which redraws the list without fetching again and then clears the
     * flag.
     */
    public boolean needRefresh;

    @Override
    public final void loadData() {
        // Passes false because the first load is not a pull-to-refresh.
        this.loadRules(false);
    }

    @Override
    public final void initView() {
         this.countText = this.findViewById(R.id.countText);
         this.titleText = this.findViewById(R.id.titleText);
         this.contentText = this.findViewById(R.id.contentText);

        ImageView cover_image = this.findViewById(R.id.cover_image);
        // Needs plugin from initData; a null plugin here throws before any view is wired.
        String string = this.plugin.getCover();
        ImageRequest request = new ImageRequest(string);
        request.transform(new CircleBitmapTransformation());
        request.into(cover_image);

        this.adapter = new RuleAdapter();
        // The adapter gets a listener that holds this activity, giving it a route back to the
        // screen.
        this.adapter.listener = new DetailRuleListener(this);

        MyListView listView = this.findViewById(R.id.ruleList);
        listView.setOnItemClickListener(new ItemClickListener(12, this));
        listView.setAdapter(this.adapter);

        this.refreshLayout = this.findViewById(R.id.refreshLayout);
        this.refreshLayout.setOnRefreshListener(new DetailRefreshListener(this));
        // Once the adapter reports zero rules, the list shows the empty-rule layout instead.
        listView.setEmptyViewFromLayout(R.layout.layout_empty_rule, true);
        this.findViewById(R.id.btn_add).setOnClickListener(new DetailMenuClickListener(this, 2));
        this.findViewById(R.id.btn_del).setOnClickListener(new DetailMenuClickListener(this, 3));

        // Runs last because it writes into the three TextViews found at the top of this method.
        this.bindHeader();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_rule_set_detail;
    }

    @Override
    public final void initData() {
        // If the "h" extra is missing, getSerializableExtra returns null and the next line throws
        // a NullPointerException.
        plugin = (PluginDto) this.getIntent().getSerializableExtra("h");
        // 设置插件id
        Logger.pluginId = plugin.getId();
    }

    public static final int defaultValue = 0;

    /**
     * isRefresh is passed to both error consumers so they can tell a pull-to-refresh from an
     * initial load.
     */
    public final void loadRules(boolean isRefresh) {
        QueryRuleVo vo = new QueryRuleVo();
        vo.setPluginId(this.plugin.getId());

        // The query is limited to this plugin's id; DetailCallback with code 0 handles success and
        // the two consumers handle errors.
        OneRepo.INSTANCE.queryRuleList(
                vo,
                new DetailCallback(this, 0),
                new ProgressErrorConsumer(1, isRefresh),
                new LoginErrorConsumer(this, isRefresh, 1)
        );
    }

    public final void bindHeader() {
        // The count is joined directly to the label, so a count of 3 gives "3" followed by the
        // num_of_rules text.
        ViewUtils.setText(this.countText, this.ruleCount + StringUtils.getString(R.string.num_of_rules));
        ViewUtils.setText(this.titleText, this.plugin.getTitle());
        ViewUtils.setText(this.contentText, StringUtils.formatString(R.string.desc_format, this.plugin.getContent()));
    }

    public final void openRule(RuleDto ruleDto) {
        Intent intent = new Intent(this, RuleActivity.class);
        RuleIo ruleIo = new RuleIo();
        ruleIo.setPluginId(this.plugin.getId());
        ruleIo.setRuleId(ruleDto.getId());
        // The rule's config is stored as a JSON string and parsed into a RuleCo so the next screen
        // gets a typed object.
        RuleCo ruleCo = (RuleCo) StringUtils.fromJson(ruleDto.getConfig(), RuleCo.class);
        ruleIo.setRuleCo(ruleCo);
        intent.putExtra("h", ruleIo);
        this.startActivity(intent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 1001 with RESULT_OK is handled, and only title and content are copied into
        // the existing plugin, so its other fields stay as loaded.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            PluginDto pluginDto = (PluginDto) intent.getSerializableExtra("h");
            this.plugin.setContent(pluginDto.getContent());
            this.plugin.setTitle(pluginDto.getTitle());
            this.bindHeader();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Reads the "hides" setting, defaulting to false, and applies it to whether tasks are
        // excluded from recents.
        boolean needRealHide = KvStore.getBoolean("hides", false);
        PermissionUtils.setExcludeFromRecents2(needRealHide);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is static, so any screen can request a reload; clearing it first makes the
        // reload run once, and this branch leaves needRefresh set.
        if (Logger.needReload) {
            Logger.needReload = false;
            this.loadRules(false);
        } else if (this.needRefresh) {
            this.adapter.notifyDataSetChanged();
            this.needRefresh = false;
        }
    }

}
