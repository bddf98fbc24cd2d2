package com.selvatia.one.ui.plugin.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selvatia.one.R;
import com.selvatia.repo.model.one.vo.PluginVo;
import com.selvatia.repo.model.one.vo.PostPluginVo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static com.selvatia.repo.one.OneRepo.INSTANCE;
import static org.robolectric.Shadows.shadowOf;

import server.OneStore;
import testing.Accounts;
import testing.Drawn;
import testing.Rows;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class PostPluginTest {
    @Rule
    public ServerRule rule = new ServerRule();
    OneStore.User ada;

    /** Ada shares a plugin, as the plugin screen's publish button does. */
    @Before
    public void setUp() {
        Accounts.freshDevice();
        ada = Accounts.signIn(rule, "ada", "secret");
        PluginVo plugin = new PluginVo();
        plugin.setTitle("Night mode");
        INSTANCE.createPlugin(plugin, null, null, null);
        ServerRule.await(() -> !rule.server.store().plugins(ada.id).isEmpty());
        PostPluginVo post = new PostPluginVo();
        post.pluginId = rule.server.store().plugins(ada.id).get(0).id;
        INSTANCE.postPluginV2(post, null, null, null);
        ServerRule.await(() -> !rule.server.store().pluginPosts().isEmpty());
    }

    @Test
    public void publishedPluginIsListedAndDeleted() {
        PostPluginActivity activity = Robolectric.buildActivity(PostPluginActivity.class).setup().get();
        // page 2 of 3 holds the published posts (status 2)
        PostPluginFragment published = (PostPluginFragment) activity.getSupportFragmentManager().getFragments().get(1);
        assertEquals(2, published.getStatus());
        ServerRule.await(() -> published.getPostAdapter().getItems().size() == 1);
        RecyclerView list = published.getView().findViewById(R.id.fragment_recycler);
        assertEquals(List.of("Night mode"), Rows.texts(list, R.id.tvTitle));

        Drawn.tap(((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildAt(1));
        // the pager slides there as the screen's next frame is drawn
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        Drawn.tap(list.getChildAt(0).findViewById(R.id.item));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        Drawn.tap(confirm.findViewById(R.id.bt_bottom_sure));
        ServerRule.await(() -> rule.server.store().pluginPosts().isEmpty());
        assertTrue(published.getPostAdapter().getItems().isEmpty());
    }

    @Test
    public void rankListsAuthorsByDownloads() {
        rule.server.store().pluginPosts().get(0).downCount = 4;
        PluginRankActivity rank = Robolectric.buildActivity(PluginRankActivity.class).setup().get();
        ServerRule.await(() -> rank.getRankAdapter().getItems().size() == 1);
        RecyclerView list = rank.findViewById(R.id.recycler);
        assertEquals(List.of("ada"), Rows.texts(list, R.id.tv_desc));
        assertEquals(List.of(rank.getString(R.string.label_cloud, 4)), Rows.texts(list, R.id.tv_title));
    }
}
