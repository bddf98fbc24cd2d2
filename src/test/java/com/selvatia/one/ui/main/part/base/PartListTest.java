package com.selvatia.one.ui.main.part.base;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.chad.library.adapter4.loadState.LoadState;
import com.selvatia.one.R;
import com.selvatia.repo.model.one.vo.PostPartVo;
import com.selvatia.repo.one.OneRepo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Rows;
import testing.ServerRule;

/** The parts of one type, as the parts tab lists them. */
@RunWith(RobolectricTestRunner.class)
public class PartListTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** A posted ring part, listed under the default tag. */
    private PartListFragment ringParts() {
        rule.login("ivy");
        PostPartVo part = new PostPartVo();
        part.type = 30051;
        part.name = "Chime";
        part.data = "{}";
        OneRepo.INSTANCE.postPart(part, null, null, null);
        ServerRule.await(() -> !rule.server.store().parts().isEmpty());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartViewPageActivity.class).putExtra("partType", 30051);
        PartViewPageActivity page = Robolectric.buildActivity(PartViewPageActivity.class, intent).setup().get();
        PartListFragment all = (PartListFragment) page.getSupportFragmentManager().getFragments().get(0);
        ServerRule.await(() -> !all.getPartAdapter().getItems().isEmpty());
        return all;
    }

    @Test
    public void aRefreshShowsTheNewCountOfAPartWithTheSameCover() {
        PartListFragment all = ringParts();
        rule.server.store().parts().get(0).uses = 7;
        all.loadParts(true);
        ServerRule.await(() -> Rows.texts(all.recyclerView, R.id.itemPartLikeCount).contains("7"));
    }

    @Test
    public void aNextPageThatFailsMarksTheFooterFailed() {
        PartListFragment all = ringParts();
        rule.server.stop();
        all.loadParts(false);
        ServerRule.awaitReplies();
        assertTrue(all.helper.getTrailingLoadStateAdapter().getLoadState() instanceof LoadState.Error);
    }
}
