package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.account.KeyValueStore;
import app.prefs.DeviceInfo;
import app.prefs.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    static void drain(DbManager manager) throws Exception {
        ((ExecutorService) manager.executor).submit(() -> { }).get(10, TimeUnit.SECONDS);
    }

    @Test
    public void logRowWrittenByTheAppIsReadBackByLevel() throws Exception {
        DbManager manager = DbManager.getInstance();
        DeviceInfo.logInfo("rule fired");
        DeviceInfo.logDebug("noise");
        drain(manager);

        List<String> contents = new ArrayList<>();
        manager.execute(new MultiTask(manager, "SELECT * FROM log_table WHERE level >= 310", (app.callback.ResultConsumer) c -> {
            Cursor cursor = (Cursor) c;
            while (cursor.moveToNext()) {
                contents.add(cursor.getString(cursor.getColumnIndexOrThrow("content")));
            }
            cursor.close();
        }, 0));
        drain(manager);
        assertEquals(List.of("rule fired"), contents);
    }

    @Test
    public void preferenceSurvivesANewStoreOnTheSameFile() {
        PreferenceStore.putString("ud", "Ada");
        PreferenceStore.diskStore.putLong("uu", 1234L);
        PreferenceStore.diskStore.commit();
        KeyValueStore reopened = new KeyValueStore(PreferenceStore.diskStore.path, PreferenceStore.diskStore.name, null, 0);
        assertEquals("Ada", reopened.getString("ud", null));
        assertEquals(1234L, reopened.getLong("uu", 0L));
        assertTrue(reopened.contains("ud"));
    }
}
