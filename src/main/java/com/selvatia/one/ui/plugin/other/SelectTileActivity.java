package com.selvatia.one.ui.plugin.other;

import android.widget.ListView;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.co.ConditionCo;
import com.selvatia.one.R;
import com.selvatia.one.ui.plugin.action.config.DispatchClickListener;

import app.image.AppUtils;
import app.listener2.ItemClickDispatcher;

/**
 * Picks one of the quick-settings tile slots (TileService0 to TileService9). The caller passes a
 * ConditionCo under "e" whose value holds the current slot number. A tap marks a slot
 * (ItemClickDispatcher 6); the confirm button (DispatchClickListener 14) writes the slot number into
 * that ConditionCo's value, keeps it in t_2.f and returns the ConditionCo under "e" with RESULT_OK.
 * RuleActivity starts it with request 202, the tile name and state screens with 111.
 */
public class SelectTileActivity extends BaseActivity {

    /** The condition handed in under "e"; its value is replaced by the picked slot. */
    public ConditionCo resultItem;
    public TileAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_tile;
    }

    @Override
    public void initParams() {
        resultItem = (ConditionCo) getIntent().getSerializableExtra("e");
        // The current slot is preselected; a value that is not a slot number selects nothing.
        adapter = new TileAdapter(AppUtils.parseInt(-1, resultItem.getValue()));
    }

    @Override
    public void initView() {
        ListView tileList = findViewById(R.id.lv_tile);
        tileList.setAdapter(adapter);
        tileList.setOnItemClickListener(new ItemClickDispatcher(6, this));
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_tile_confirm).setOnClickListener(new DispatchClickListener(14, this));
    }
}
