package com.selvatia.one.ui.main.part.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selvatia.one.R;
import com.selvatia.repo.model.one.vo.PostPartVo;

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
public class PostPartTest {
    @Rule
    public ServerRule rule = new ServerRule();
    OneStore.User ada;

    /** Ada publishes a part, as the part editor's post button does. */
    @Before
    public void setUp() {
        Accounts.freshDevice();
        ada = Accounts.signIn(rule, "ada", "secret");
        PostPartVo part = new PostPartVo();
        part.type = 1;
        part.name = "Snow";
        part.data = "{}";
        INSTANCE.postPart(part, null, null, null);
        ServerRule.await(() -> !rule.server.store().parts().isEmpty());
    }

    @Test
    public void publishedPartIsListedAndDeleted() {
        PostPartListActivity activity = Robolectric.buildActivity(PostPartListActivity.class).setup().get();
        PostPartFragment published = (PostPartFragment) activity.getSupportFragmentManager().getFragments().get(1);
        assertEquals(2, published.getStatus());
        ServerRule.await(() -> published.getPostAdapter().getItems().size() == 1);
        RecyclerView list = published.getView().findViewById(R.id.rv_post_part_list);
        assertEquals(List.of("Snow"), Rows.texts(list, R.id.tv_post_part_child_title));

        Drawn.tap(((ViewGroup) activity.findViewById(R.id.tabLayout)).getChildAt(1));
        // the pager slides there as the screen's next frame is drawn
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        Drawn.tap(list.getChildAt(0).findViewById(R.id.btn_post_part_child_delete));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        Drawn.tap(confirm.findViewById(R.id.bt_bottom_sure));
        ServerRule.await(() -> rule.server.store().parts().isEmpty());
        assertTrue(published.getPostAdapter().getItems().isEmpty());
    }

    @Test
    public void rankListsAuthorsByUses() {
        rule.server.store().parts().get(0).uses = 3;
        PartRankActivity rank = Robolectric.buildActivity(PartRankActivity.class).setup().get();
        ServerRule.await(() -> rank.getRankAdapter().getItems().size() == 1);
        RecyclerView list = rank.findViewById(R.id.rv_rank_list);
        assertEquals(List.of("ada"), Rows.texts(list, R.id.tv_desc));
        assertEquals(List.of(rank.getString(R.string.rank_part_amount, 3)), Rows.texts(list, R.id.tv_title));
    }
}
