package com.selvatia.one.ui.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.selvatia.one.R;
import com.selvatia.one.ui.plugin.add.SavePluginActivity;
import com.selvatia.repo.model.one.dto.PluginDto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import server.OneStore;
import testing.Drawn;
import testing.ServerRule;

/** Creating and editing a plugin from SavePluginActivity, as Home and the plugin detail start it. */
@RunWith(RobolectricTestRunner.class)
public class SavePluginActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private static SavePluginActivity start(Intent intent) {
        return Robolectric.buildActivity(SavePluginActivity.class, intent).setup().get();
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), SavePluginActivity.class);
    }

    @Test
    public void newPluginWithTitleAndDescriptionIsStoredOnTheServer() {
        OneStore.User user = PluginFixture.login(rule);
        SavePluginActivity activity = start(intent());
        activity.titleEdit.setText("Night mode");
        activity.contentEdit.setText("Dims the screen at night");
        Drawn.tap(activity.findViewById(R.id.save_btn));
        ServerRule.await(activity::isFinishing);

        OneStore.Plugin plugin = rule.server.store().plugins(user.id).get(0);
        assertEquals("Night mode", plugin.title);
        assertEquals("Dims the screen at night", plugin.content);
        // the random default cover is stored with the plugin
        assertTrue(plugin.cover, plugin.cover.contains("plugin-cover/cover_"));
    }

    @Test
    public void blankTitleIsRefusedAndNothingIsSent() throws Exception {
        OneStore.User user = PluginFixture.login(rule);
        SavePluginActivity activity = start(intent());
        activity.titleEdit.setText("   ");
        activity.contentEdit.setText("no title");
        Drawn.tap(activity.findViewById(R.id.save_btn));
        Thread.sleep(300);
        ServerRule.await(() -> true);

        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.title_empty_hint), activity.titleEdit.getHint().toString());
        assertTrue(rule.server.store().plugins(user.id).isEmpty());
    }

    @Test
    public void editingAPluginSavesItAndReturnsItUnderH() {
        OneStore.User user = PluginFixture.login(rule);
        OneStore.Plugin stored = PluginFixture.plugin(rule, user, "Old");
        PluginDto dto = new PluginDto();
        dto.id = stored.id;
        dto.title = stored.title;
        dto.content = stored.content;
        SavePluginActivity activity = start(intent().putExtra("h", dto));
        assertEquals("Old", activity.titleEdit.getText().toString());

        activity.titleEdit.setText("New");
        Drawn.tap(activity.findViewById(R.id.save_btn));
        ServerRule.await(activity::isFinishing);

        assertEquals("New", rule.server.store().plugins(user.id).get(0).title);
        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("New", ((PluginDto) shadow.getResultIntent().getSerializableExtra("h")).title);
    }
}
