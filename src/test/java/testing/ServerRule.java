package testing;

import static org.junit.Assert.fail;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import server.OneServer;

/**
 * Starts the server stand-in on a free loopback port for one test and points the app at it
 * (system property one.api.url, read by RetrofitFactory on every request).
 */
public class ServerRule extends ExternalResource {
    public OneServer server;

    @Override
    protected void before() throws Throwable {
        server = OneServer.start();
        System.setProperty("one.api.url", server.baseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty("one.api.url");
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds: replies arrive on an OkHttp thread and are
     * handed to the main looper, so a test waits for them here.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        fail("condition not met within 10 s");
    }
}
