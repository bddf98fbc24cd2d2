/*
 * Presents a fixed, ordered list of action ids for the user to choose from, and passes the chosen
 * action back to the caller. initView reads the source code from extra "a" and adds four extra ids
 * only for source 731021. A result from request 103 with RESULT_OK is forwarded under key "k", and
 * then the activity closes. When pendingRefresh is set, the next resume redraws the list once.
 */
package com.selvatia.one.ui.plugin.action;

import android.content.Intent;
import android.widget.ListView;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.co.ActionCo;

import java.util.ArrayList;

import app.action.ui.ActionListAdapter;
import app.ui.list.ItemClickListener;

public class ActionActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public boolean pendingRefresh;

    public ActionListAdapter adapter;

    /**
     * Is -1 when the "a" extra is missing, which never matches 731021.
     */
    public int sourceCode;

    @Override
    public void initView() {
        Intent intent = getIntent();
        sourceCode = intent.getIntExtra("a", -1);

        ListView listView = findViewById(2131034316);
        // The list shows ids in the order they are added. The conditional ids fall after the first
        // five and before 30039, giving 56 entries normally and 60 for source 731021.
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(30015);
        ids.add(30026);
        ids.add(30027);
        ids.add(30028);
        ids.add(30033);
        // Extra actions offered only for this source
        if (sourceCode == 731021) {
            ids.add(30066);
            ids.add(30067);
            ids.add(30011);
            ids.add(30012);
        }
        ids.add(30039);
        ids.add(30022);
        ids.add(30522);
        ids.add(30051);
        ids.add(30052);
        ids.add(30053);
        ids.add(30551);
        ids.add(30001);
        ids.add(30501);
        ids.add(30070);
        ids.add(30003);
        ids.add(30030);
        ids.add(30016);
        ids.add(30031);
        ids.add(30055);
        ids.add(30058);
        ids.add(30057);
        ids.add(30020);
        ids.add(30520);
        ids.add(30029);
        ids.add(30017);
        ids.add(30018);
        ids.add(30063);
        ids.add(30025);
        ids.add(30061);
        ids.add(30561);
        ids.add(30062);
        ids.add(30562);
        ids.add(30021);
        ids.add(30521);
        ids.add(30007);
        ids.add(30508);
        ids.add(30005);
        ids.add(30006);
        ids.add(30023);
        ids.add(30059);
        ids.add(30056);
        ids.add(30009);
        ids.add(30065);
        ids.add(30035);
        ids.add(30036);
        ids.add(30060);
        ids.add(30037);
        ids.add(30038);
        ids.add(30068);
        ids.add(30069);
        ids.add(30032);
        ids.add(30532);
        ids.add(30500);
        ids.add(30000);
        ids.add(-30000);
        adapter = new ActionListAdapter(ids);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(4, this));
    }

    @Override
    public int getLayoutId() {
        return 2131099649;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen ActionCo is passed back unchanged under the same key "k", and finishing
        // closes this picker.
        if (requestCode == 103 &&
                resultCode == RESULT_OK) {
            ActionCo actionCo = (ActionCo) data.getSerializableExtra("k");
            Intent intent = new Intent();
            intent.putExtra("k", actionCo);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after one redraw, so each set of pendingRefresh causes exactly one
        // notifyDataSetChanged.
        if (pendingRefresh) {
            adapter.notifyDataSetChanged();
            pendingRefresh = false;
        }
    }

}
