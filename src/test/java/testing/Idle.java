package testing;

import android.os.Looper;

import org.robolectric.Shadows;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.db.DbManager;

/** Lets queued database work and the replies it posts to the main looper run to the end. */
public final class Idle {
    private Idle() {
    }

    public static void db() throws Exception {
        for (int round = 0; round < 3; round++) {
            ((ExecutorService) DbManager.getInstance().executor).submit(() -> { }).get(10, TimeUnit.SECONDS);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
