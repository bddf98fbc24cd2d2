/*
 * Lets the user pick one integer type for a global action from a bubble list. initParams reads an
 * IntWo from the action's dataJson or uses -1000. initView builds the list of allowed values,
 * which depends on actionCo.type and the running SDK level, and marks the saved value as selected.
 * Item clicks and the confirm button go to dispatchers tagged 2 and 18.
 */
package com.selvatia.one.ui.plugin.action.config;

import android.os.Build;
import android.widget.ListView;

import app.bubble.BubbleListAdapter;
import app.listener2.ItemClickDispatcher;
import app.ui.click.ClickDispatcher;
import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.wo.IntWo;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.ui.main.mine.MineResultHandler;
import kotlinx.coroutines.v_2;
import okio.t_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择全局操作类型
 */
public class GlobalActionActivity extends BaseActivity {

    public ActionCo actionCo;
    public IntWo typeWo;
    public BubbleListAdapter typeAdapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_global_action;
    }

    @Override
    public final void initParams() {
        final ActionIo actionIo = (ActionIo) getIntent().getSerializableExtra("i");
        actionCo = actionIo.getActionCo();
        if (!t_2.i0(actionCo.dataJson)) {
            typeWo = (IntWo) v_2.j0(actionCo.dataJson, IntWo.class);
        }
        if (typeWo == null) {
            // -1000 appears in neither candidate list in initView, so a new action starts with no
            // item selected.
            typeWo = new IntWo(-1000);
        }
    }

    @Override
    public final void initView() {
        final ListView listView = findViewById(R.id.lv_global_action);
        // For type 30055 the list starts with 1 to 6 and grows with the SDK level: P adds 8 and 9,
        // S adds 10, and Tiramisu adds 16 to 20. On API 31, for example, it holds 1, 2, 3, 4, 5,
        // 6, 8, 9, 10. Any other type gets the fixed seven-value list with result handler tag 24.
        if (actionCo.type == 30055) {
            final MineResultHandler handler = new MineResultHandler(23);
            final ArrayList<Integer> list = new ArrayList<>();
            list.add(1);
            list.add(2);
            list.add(3);
            list.add(4);
            list.add(5);
            list.add(6);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                list.add(8);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                list.add(9);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                list.add(10);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                list.add(16);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                list.add(17);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                list.add(18);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                list.add(19);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                list.add(20);
            }
            typeAdapter = new BubbleListAdapter(handler, list);
        } else {
            final MineResultHandler handler = new MineResultHandler(24);
            final List<Integer> list = Arrays.asList(-1, 0, 8, 1, 9, 4, 10);
            typeAdapter = new BubbleListAdapter(handler, list);
        }

        listView.setAdapter(typeAdapter);
        listView.setOnItemClickListener(new ItemClickDispatcher(2, this));

        // 选中当前已保存的类型
        for (int i = 0; i < typeAdapter.items.size(); i++) {
            if (typeWo.i == ((Integer) typeAdapter.items.get(i)).intValue()) {
                typeAdapter.selectedPosition = i;
                typeAdapter.notifyDataSetChanged();
                break;
            }
        }

        findViewById(R.id.tv_select_confirm).setOnClickListener(new ClickDispatcher(18,
                this));
    }

}
