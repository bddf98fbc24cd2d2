/*
 * Shows the About screen: a version line, two links whose clicks go to ActionClickListener indices
 * 13 and 14, and a list of four integer codes handed to ItemAdapter, with row clicks routed to
 * AboutItemClickListener.
 */
package com.selvatia.one.ui.user.about;

import android.widget.ListView;
import android.widget.TextView;

import app.about.AboutItemClickListener;
import app.ui.click.ActionClickListener;
import app.ui.listener.ItemAdapter;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.one.R;

import java.util.ArrayList;

import kotlinx.coroutines.v_2;

import okio.t_2;

public class AboutActivity extends BaseActivity {
    public static final int DEFAULT_ZERO;

    static {
        DEFAULT_ZERO = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public final void initView() {
        ((TextView) findViewById(R.id.tv_version)).setText(t_2.Q(R.string.firstName) + "：" + v_2.r());

        // Each ActionClickListener carries only its index, so 13 and 14 are what separate the
        // agreement click from the policy click.
        findViewById(R.id.tv_user_agreement).setOnClickListener(new ActionClickListener(13));
        findViewById(R.id.tv_privacy_policy).setOnClickListener(new ActionClickListener(14));

        ListView listView = (ListView) findViewById(R.id.listView);
        // The click listener receives the same adapter, so both work from this one list in the
        // order 5, 2, 3, 6.
        ArrayList<Integer> list = new ArrayList<>();
        list.add(Integer.valueOf(5));
        list.add(2);
        list.add(3);
        list.add(6);
        ItemAdapter adapter = new ItemAdapter(list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AboutItemClickListener(this, adapter));
    }
}
