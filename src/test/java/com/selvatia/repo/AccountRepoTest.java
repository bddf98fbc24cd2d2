package com.selvatia.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selvatia.repo.a.HttpErr;
import com.selvatia.repo.com.ComRepo;
import com.selvatia.repo.model.com.dto.UserDto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

import app.callback.ResultConsumer;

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

    /** Runs one repository call and answers what reached its success or fail consumer. */
    static Object result(BiConsumer<ResultConsumer, ResultConsumer> call) {
        AtomicReference<Object> out = new AtomicReference<>();
        call.accept(out::set, out::set);
        ServerRule.await(() -> out.get() != null);
        return out.get();
    }

    /** Registers and logs in through ComRepo, as the login screen does. */
    static void signIn(String user) {
        assertEquals(Boolean.TRUE, result((ok, fail) -> ComRepo.INSTANCE.register(form("password", user, "pw"), ok, fail, null)));
        assertTrue(result((ok, fail) -> ComRepo.INSTANCE.login(form("password", user, "pw"), ok, fail, null)) instanceof UserDto);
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

    @Test
    public void vipQueryAnswersUnpaid() {
        signIn("cy");
        PreferenceStore.diskStore.putLong("uu", System.currentTimeMillis() + 86_400_000L);
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        ComRepo.INSTANCE.queryVipTime(() -> done.set(true));
        ServerRule.await(done::get);
        assertEquals(0L, PreferenceStore.diskStore.getLong("uu", -1L));
    }
}
