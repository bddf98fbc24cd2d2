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
        // The app's stores are static and outlive one test's Application: start each test signed out.
        app.prefs.PreferenceStore.diskStore.clear();
        server = OneServer.start();
        System.setProperty("one.api.url", server.baseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty("one.api.url");
        server.stop();
    }

    /** Registers the account and signs in through ComRepo, as the login screen does. */
    public void login(String username) {
        java.util.Map<String, String> form = new java.util.HashMap<>();
        form.put("grant_type", "password");
        form.put("username", username);
        form.put("password", "secret");
        java.util.concurrent.atomic.AtomicBoolean done = new java.util.concurrent.atomic.AtomicBoolean();
        com.selvatia.repo.com.ComRepo.INSTANCE.register(new java.util.HashMap<>(form), null, null, () -> {
            com.selvatia.repo.com.ComRepo.INSTANCE.login(form, null, null, () -> done.set(true));
        });
        await(done::get);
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
