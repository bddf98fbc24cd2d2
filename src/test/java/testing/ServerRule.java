package testing;

import static org.junit.Assert.fail;

import android.os.Looper;

import com.selvatia.repo.a.RetrofitFactory;

import org.junit.rules.ExternalResource;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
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
        awaitReplies(); // a reply that came in the next test would act there (and a login's would sign it in)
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
     * Runs the main looper until no call of the app's HTTP client is in flight and every reply
     * has been handled (a reply is handed to the main looper before its call ends).
     */
    public static void awaitReplies() {
        Dispatcher calls = client().dispatcher();
        await(() -> {
            if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
                return false;
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
        });
    }

    private static OkHttpClient client() {
        try {
            Field retrofit = RetrofitFactory.class.getDeclaredField("retrofit");
            retrofit.setAccessible(true);
            return (OkHttpClient) ((Retrofit) retrofit.get(RetrofitFactory.INSTANCE)).callFactory();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
