package com.selvatia.one.ui.user.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.qq.e.StandInAds;
import com.selvatia.one.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.prefs.PreferenceStore;
import okio.t_2;
import server.OneStore;
import testing.Accounts;
import testing.Drawn;
import testing.Rows;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class RewardTest {
    @Rule
    public ServerRule rule = new ServerRule();
    OneStore.User ada;

    @Before
    public void setUp() {
        StandInAds.reset();
        Accounts.freshDevice();
        ada = Accounts.signIn(rule, "ada", "secret");
    }

    @After
    public void tearDown() {
        StandInAds.reset();
    }

    @Test
    public void grantedRewardOfTheVideoIsCounted() {
        StandInAds.setStartSucceeds(true);
        StandInAds.setFill(true);
        StandInAds.setReward(true);
        ActivityController<CoinAdActivity> controller = Robolectric.buildActivity(CoinAdActivity.class).setup();
        CoinAdActivity centre = controller.get();
        ServerRule.await(() -> centre.getAdLoaded());
        assertEquals(centre.getString(R.string.ad_title_task_video_new, 20), centre.getTvLeftTimes().getText().toString());

        Drawn.tap(centre.findViewById(R.id.task_video));
        Intent video = shadowOf(centre).getNextStartedActivity();
        Robolectric.buildActivity(RewardVideoActivity.class, video).setup();
        ServerRule.await(() -> PreferenceStore.getInt("adTimes", 0) == 19);
        assertEquals(String.valueOf(ada.id), StandInAds.lastUserId());

        // the ad network's server-side verification reaches the app server, after the count the
        // screen asked for on opening (late, it would write the old count over the new one)
        ServerRule.awaitReplies();
        rule.server.store().grantAdReward(ada.id);
        controller.pause().resume();
        ServerRule.await(() -> centre.getSupportAmount().getText().toString().equals("1"));
        assertEquals(centre.getString(R.string.ad_title_task_video_new, 19), centre.getTvLeftTimes().getText().toString());
    }

    @Test
    public void noVideoWhenTheAdSdkDoesNotStart() {
        CoinAdActivity centre = Robolectric.buildActivity(CoinAdActivity.class).setup().get();
        ServerRule.await(() -> !centre.getAdLoaded());
        Drawn.tap(centre.findViewById(R.id.task_video));
        assertEquals(t_2.Q(R.string.ad_loading_failed_tips), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(centre).getNextStartedActivity());
    }

    @Test
    public void adRankListsUsersByRewards() {
        rule.server.store().grantAdReward(ada.id);
        AdRankActivity rank = Robolectric.buildActivity(AdRankActivity.class).setup().get();
        ServerRule.await(() -> rank.getRankAdapter().getItems().size() == 1);
        RecyclerView list = rank.findViewById(R.id.rv_prize);
        assertEquals(List.of("ada"), Rows.texts(list, R.id.tv_desc));
        assertEquals(List.of(rank.getString(R.string.ad_item_ad_rank, 1)), Rows.texts(list, R.id.tv_title));
    }
}
