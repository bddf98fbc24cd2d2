package com.selvatia.one.ui.user.coin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvatia.one.R;
import com.selvatia.one.ui.z.WebActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import server.OneStore;
import testing.Accounts;
import testing.Drawn;
import testing.Rows;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class CoinTest {
    @Rule
    public ServerRule rule = new ServerRule();
    OneStore.User ada;

    @Before
    public void setUp() {
        Accounts.freshDevice();
        ada = Accounts.signIn(rule, "ada", "secret");
        rule.server.store().setPoints(ada.id, 5);
    }

    @Test
    public void centreShowsThePointsAndTheirRise() {
        ActivityController<CoinActivity> controller = Robolectric.buildActivity(CoinActivity.class).setup();
        CoinActivity coin = controller.get();
        ServerRule.await(() -> coin.getCoinAmount().getText().toString().equals("5"));

        rule.server.store().grantAdReward(ada.id);
        controller.pause().resume();
        ServerRule.await(() -> coin.getCoinAmount().getText().toString().equals("6"));

        Drawn.tap(coin.findViewById(R.id.btn_check_in));
        Intent rules = shadowOf(coin).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), rules.getComponent().getClassName());
    }

    @Test
    public void detailListsTheServersCoinRowsNewestFirst() {
        rule.server.store().grantAdReward(ada.id);
        CoinDetailActivity detail = Robolectric.buildActivity(CoinDetailActivity.class).setup().get();
        RecyclerView list = detail.findViewById(R.id.coin_recycler);
        ServerRule.await(() -> detail.getCoinAdapter().getItems().size() == 2);
        assertEquals(List.of("ad reward", "set by the server"), Rows.texts(list, R.id.tv_title));
        assertEquals(List.of("1", "5"), Rows.texts(list, R.id.tv_points));
    }

    @Test
    public void rankListsUsersByPoints() {
        OneStore.User bob = Accounts.signIn(rule, "bob", "secret");
        rule.server.store().setPoints(bob.id, 9);
        CoinRankActivity rank = Robolectric.buildActivity(CoinRankActivity.class).setup().get();
        RecyclerView list = rank.findViewById(R.id.recycler);
        ServerRule.await(() -> rank.getRankAdapter().getItems().size() == 2);
        assertEquals(List.of("bob", "ada"), Rows.texts(list, R.id.tv_desc));
        assertEquals(rank.getString(R.string.label_rank_point, 9), Rows.texts(list, R.id.tv_title).get(0));
    }
}
