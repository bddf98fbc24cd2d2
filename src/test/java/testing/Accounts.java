package testing;

import com.selvatia.repo.com.ComRepo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.image.AppUtils;
import app.prefs.PreferenceStore;
import server.OneStore;

/** Signs a user in on the server stand-in the way the login screen does (ComRepo.register + login). */
public final class Accounts {
    private Accounts() {
    }

    /**
     * Forgets what earlier tests stored (the preference store outlives a test) and accepts the
     * privacy agreement, as a user who got past the first start has.
     */
    public static void freshDevice() {
        PreferenceStore.diskStore.clear();
        AppUtils.setAgreementAccepted(true);
    }

    public static OneStore.User signIn(ServerRule rule, String name, String password) {
        ComRepo.INSTANCE.register(form(name, password), null, null, null);
        ServerRule.await(() -> rule.server.store().user(name) != null);
        AtomicBoolean done = new AtomicBoolean();
        ComRepo.INSTANCE.login(form(name, password), null, null, () -> done.set(true));
        ServerRule.await(done::get);
        return rule.server.store().user(name);
    }

    private static Map<String, String> form(String name, String password) {
        Map<String, String> form = new HashMap<>();
        form.put("grant_type", "password");
        form.put("username", name);
        form.put("password", password);
        return form;
    }
}
