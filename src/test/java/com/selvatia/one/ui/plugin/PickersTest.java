package com.selvatia.one.ui.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.co.ConditionCo;
import com.selvatia.core.bean.po.PartPo;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.bean.item.AppItem;
import com.selvatia.one.ui.plugin.action.ActionActivity;
import com.selvatia.one.ui.plugin.action.config.ActionToastActivity;
import com.selvatia.one.ui.plugin.action.floats.ShowImageActivity;
import com.selvatia.one.ui.plugin.action.part.PartActionActivity;
import com.selvatia.one.ui.plugin.app.SelectAppActivity;
import com.selvatia.one.ui.plugin.event.SelectEventActivity;
import com.selvatia.one.ui.plugin.other.SelectTileActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.ExecutorService;

import app.db.DbManager;

import testing.Drawn;
import testing.Rows;
import testing.ServerRule;

/** Each picker started with the extras RuleActivity gives it, answering under the key RuleActivity reads. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    /** The saved part points at no real image: the next test's app gets a database of its own. */
    @After
    public void freshDatabase() {
        DbManager.instance = null;
    }

    private static <T extends Activity> T start(Class<T> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static ShadowActivity finishedOk(Activity activity) {
        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow;
    }

    @Test
    public void eventPickerReturnsTheTappedEventUnderA() {
        SelectEventActivity activity = start(SelectEventActivity.class, new Intent().putExtra("a", 0));
        RecyclerView list = activity.findViewById(R.id.mRvEvent);
        List<Integer> events = activity.getEventAdapter().getItems();

        // notification events need notification access: the tap only offers to grant it
        Rows.tap(list, events.indexOf(731021));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, activity.getEventAdapter().getSelectedEvent());

        Rows.tap(list, events.indexOf(731008));
        Drawn.tap(activity.findViewById(R.id.mTvClose));
        assertEquals(731008, finishedOk(activity).getResultIntent().getIntExtra("a", -1));
    }

    @Test
    public void appPickerReturnsTheCheckedAppsUnderE() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.mail";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.name = "Mail";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);

        SelectAppActivity activity = start(SelectAppActivity.class, new Intent()
                .putExtra("e", new ConditionCo(732013, 7112)).putExtra("f", "notification").putExtra("single", false));
        ServerRule.await(() -> activity.adapter.getCount() > 0);
        // a search that matches no app empties the grid; clearing it brings the apps back
        activity.searchInput.setText("no such app");
        ServerRule.await(() -> activity.adapter.getCount() == 0);
        activity.searchInput.setText("");
        ServerRule.await(() -> activity.adapter.getCount() > 0);
        int position = 0;
        while (!((AppItem) activity.adapter.items.get(position)).po.getPackageName().equals("com.example.mail")) {
            position++;
        }
        Rows.tap(activity.appGrid, position);
        // the tapped app's check mark grows
        PluginFixture.settle();
        Drawn.tap(activity.titleView);

        ConditionCo picked = (ConditionCo) finishedOk(activity).getResultIntent().getSerializableExtra("e");
        assertEquals(732013, picked.getVarId());
        assertEquals("[\"com.example.mail\"]", picked.getValue());
    }

    @Test
    public void tilePickerReturnsTheSlotUnderE() {
        SelectTileActivity activity = start(SelectTileActivity.class, new Intent().putExtra("e", new ConditionCo(732022, 7101, "0")));
        Rows.tap((ListView) activity.findViewById(R.id.lv_tile), 3);
        Drawn.tap(activity.findViewById(R.id.btn_tile_confirm));

        ConditionCo picked = (ConditionCo) finishedOk(activity).getResultIntent().getSerializableExtra("e");
        assertEquals(732022, picked.getVarId());
        assertEquals("3", picked.getValue());
    }

    private static ActionActivity actionPicker() {
        return start(ActionActivity.class, new Intent().putExtra("pluginId", 7).putExtra("a", 731021));
    }

    private static void tapAction(ActionActivity activity, int type) {
        RecyclerView list = activity.findViewById(R.id.action_list);
        Rows.tap(list, activity.getActionAdapter().getItems().indexOf(type));
    }

    @Test
    public void actionWithoutSettingsIsReturnedAtOnceUnderK() {
        ActionActivity activity = actionPicker();
        // keeping the screen on needs the overlay permission: the tap only offers to grant it
        tapAction(activity, 30007);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        tapAction(activity, 30060);
        assertEquals(30060, ((ActionCo) finishedOk(activity).getResultIntent().getSerializableExtra("k")).type);
    }

    @Test
    public void actionWithSettingsOpensItsScreenAndPassesItsResultOnUnderK() {
        ActionActivity activity = actionPicker();
        tapAction(activity, 30009);
        ShadowActivity shadow = Shadows.shadowOf(activity);
        Intent settings = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ActionToastActivity.class.getName(), settings.getComponent().getClassName());
        ActionIo io = (ActionIo) settings.getSerializableExtra("i");
        assertEquals(7, io.getPluginId());

        ActionCo configured = new ActionCo(30009, "{\"t\":\"hello\"}");
        shadow.receiveResult(settings, Activity.RESULT_OK, new Intent().putExtra("k", configured));
        ActionCo returned = (ActionCo) finishedOk(activity).getResultIntent().getSerializableExtra("k");
        assertEquals("{\"t\":\"hello\"}", returned.dataJson);
    }

    @Test
    public void storedPartIsOpenedInItsActionScreenAndItsResultReturnedUnderK() throws Exception {
        DbManager db = DbManager.getInstance();
        PartPo part = new PartPo();
        part.cid = 41;
        part.t = 30021;
        part.n = "cat";
        part.d = "{\"bd\":\"cat.png\"}";
        ((ExecutorService) db.executor).submit(() -> db.savePart(part)).get();
        // as ActionActivity opens the "downloaded part" action (99999) through v_2.n
        PartActionActivity activity = start(PartActionActivity.class, new Intent().putExtra("i", new ActionIo(731021, new ActionCo(99999))));
        ((ExecutorService) db.executor).submit(() -> { }).get();
        ServerRule.await(() -> activity.getPartAdapter().getItemCount() == 1);

        Rows.tap((RecyclerView) activity.findViewById(R.id.rv_part_action), 0);
        ShadowActivity shadow = Shadows.shadowOf(activity);
        Intent settings = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ShowImageActivity.class.getName(), settings.getComponent().getClassName());
        ActionCo sent = ((ActionIo) settings.getSerializableExtra("i")).getActionCo();
        assertEquals(30021, sent.type);
        assertEquals(part.d, sent.dataJson);

        shadow.receiveResult(settings, Activity.RESULT_OK, new Intent().putExtra("k", sent));
        assertEquals(30021, ((ActionCo) finishedOk(activity).getResultIntent().getSerializableExtra("k")).type);
    }
}
