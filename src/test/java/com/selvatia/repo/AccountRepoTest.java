package com.selvatia.repo;

import static org.junit.Assert.assertEquals;

import com.selvatia.repo.a.HttpErr;
import com.selvatia.repo.com.ComRepo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.prefs.PreferenceStore;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class AccountRepoTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private static Map<String, String> form(String grant, String user, String password) {
        Map<String, String> form = new HashMap<>();
        form.put("grant_type", grant);
        form.put("username", user);
        form.put("password", password);
        return form;
    }

    @Test
    public void registeredAccountLogsInAndItsTokenIsStored() {
        AtomicReference<Object> registered = new AtomicReference<>();
        ComRepo.INSTANCE.register(form("password", "ada", "secret"), registered::set, registered::set, null);
        ServerRule.await(() -> registered.get() != null);
        assertEquals(Boolean.TRUE, registered.get());

        AtomicReference<Object> loggedIn = new AtomicReference<>();
        ComRepo.INSTANCE.login(form("password", "ada", "secret"), loggedIn::set, loggedIn::set, null);
        ServerRule.await(() -> loggedIn.get() != null);
        assertEquals("ada", rule.server.store().userByToken(PreferenceStore.getString("token")).username);
    }

    @Test
    public void wrongPasswordReachesTheFailConsumerAsHttpErr() {
        ComRepo.INSTANCE.register(form("password", "bob", "right"), null, null, null);
        ServerRule.await(() -> rule.server.store().user("bob") != null);
        AtomicReference<Object> failed = new AtomicReference<>();
        ComRepo.INSTANCE.login(form("password", "bob", "wrong"), null, failed::set, null);
        ServerRule.await(() -> failed.get() != null);
        assertEquals(401, (int) ((HttpErr) failed.get()).getCode());
    }
}
