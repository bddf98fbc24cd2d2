package com.selvatia.one.ui.plugin.action;

import static com.selvatia.one.ui.plugin.action.Screens.choose;
import static com.selvatia.one.ui.plugin.action.Screens.click;
import static com.selvatia.one.ui.plugin.action.Screens.open;
import static com.selvatia.one.ui.plugin.action.Screens.result;
import static com.selvatia.one.ui.plugin.action.Screens.run;
import static com.selvatia.one.ui.plugin.action.Screens.str;
import static com.selvatia.one.ui.plugin.action.Screens.tap;
import static com.selvatia.one.ui.plugin.action.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.widget.SeekBar;

import com.selvatia.core.bean.bo.VarValueBo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.co.ConditionCo;
import com.selvatia.one.R;
import com.selvatia.core.bean.ao.AppListAo;
import com.selvatia.core.bean.ao.UrlAo;
import com.selvatia.one.ui.plugin.action.config.ActionToastActivity;
import com.selvatia.one.ui.plugin.action.config.ConfigAppListActivity;
import com.selvatia.one.ui.plugin.action.config.OpenUrlActivity;
import com.selvatia.one.ui.plugin.action.config.FontSizeActivity;
import com.selvatia.one.ui.plugin.action.config.OpenAppActivity;
import com.selvatia.one.ui.plugin.action.config.SchemeActivity;
import com.selvatia.one.ui.plugin.action.config.SendSmsActivity;
import com.selvatia.one.ui.plugin.action.config.WebhookActivity;
import com.selvatia.one.ui.plugin.action.voice.TTSActivity;
import com.selvatia.one.view.set.SetSeekBar;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.v_2;
import notification.NotifyVars;
import testing.ServerRule;

/** Toast, SMS, webhook, font size, open app, link, URL and app list actions. */
@RunWith(RobolectricTestRunner.class)
public class AppActionsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private static final List<VarValueBo> MAIL = List.of(new VarValueBo(732011, "Ada"), new VarValueBo(732012, " says hi"));

    /** An installed app whose activity answers intent filter. */
    private void install(String pkg, IntentFilter filter) {
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** The app picker answering with one package, as SelectAppActivity does. */
    private static void pickApp(Activity screen, String pkg) {
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        ConditionCo picked = new ConditionCo(0, 0);
        picked.setValue("[\"" + pkg + "\"]");
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("e", picked));
    }

    @Test
    public void toastShowsTheTypedTextWithTheEventVariables() {
        ActionToastActivity screen = open(30009);
        tap(screen, 0);
        type("Hi ");
        click(screen, R.id.id_rule_welcome);

        run(MAIL, result(screen));
        assertEquals("Hi Ada says hi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toastAndSpeechOpenForAnEventWithoutVariables() {
        int screenOn = 731008;
        assertFalse(Screens.<TTSActivity>open(30003, screenOn).isFinishing());
        ActionToastActivity screen = Screens.open(30009, screenOn);
        tap(screen, 0);
        type("Screen on");
        click(screen, R.id.id_rule_welcome);

        run(result(screen));
        assertEquals("Screen on", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsNeedsANumberAndSendsTheTextWithTheVariable() {
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        SendSmsActivity screen = open(30068);
        click(screen, R.id.bt_save_action);
        assertFalse(screen.isFinishing());
        tap(screen, 0);
        type("5551234");
        tap(screen, 1);
        type("Mail from " + NotifyVars.wrapVarId(732011));
        click(screen, R.id.bt_save_action);

        run(MAIL, result(screen));
        assertEquals("5551234", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("Mail from Ada", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
    }

    @Test
    public void webhookRefusesANonHttpLinkAndPostsTheBody() throws Exception {
        AtomicReference<String> received = new AtomicReference<>();
        HttpServer hook = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        hook.createContext("/hook", exchange -> {
            received.set(exchange.getRequestMethod() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = "{\"code\":200,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        hook.start();
        try {
            WebhookActivity screen = open(30069);
            tap(screen, 1);
            type("ftp://127.0.0.1/hook");
            click(screen, R.id.bt_save_action);
            assertEquals(str(R.string.value_invalid_webhook_url), screen.errorView.messageView.getText().toString());

            tap(screen, 0);
            choose(str(R.string.http_method_post));
            tap(screen, 1);
            type("http://127.0.0.1:" + hook.getAddress().getPort() + "/hook");
            tap(screen, 2);
            type("{\"who\":\"" + NotifyVars.wrapVarId(732011) + "\"}");
            click(screen, R.id.bt_save_action);

            run(MAIL, result(screen));
            ServerRule.await(() -> received.get() != null);
            assertEquals("POST {\"who\":\"Ada\"}", received.get());
        } finally {
            hook.stop(0);
        }
    }

    @Test
    public void fontSizeSetsTheSystemFontScale() {
        shadowOf(app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OP_WRITE_SETTINGS, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        FontSizeActivity screen = open(30071);
        SeekBar bar = ((SetSeekBar) screen.findViewById(R.id.sk_font_size)).seekBar;
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        bar.setProgress(100);
        drag.onProgressChanged(bar, 100, true);
        drag.onStopTrackingTouch(bar);
        click(screen, R.id.tv_save_action);

        run(result(screen));
        assertEquals(1.5f, Settings.System.getFloat(app.getContentResolver(), Settings.System.FONT_SCALE, 1f), 0.001f);
    }

    @Test
    public void openAppNeedsAnAppThenStartsIt() {
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        install("com.example.mail", launcher);
        OpenAppActivity screen = open(30059);
        click(screen, R.id.bt_save_action);
        assertFalse(screen.isFinishing());
        tap(screen, 1);
        pickApp(screen, "com.example.mail");
        click(screen, R.id.bt_save_action);

        run(result(screen));
        assertEquals("com.example.mail", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void schemeMustBeTriedThenOpensTheLink() {
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        install("com.example.maps", geo);
        SchemeActivity screen = open(30080);
        tap(screen, 0);
        type("geo:0,0?q=cafe");
        click(screen, R.id.bt_save_action);
        assertFalse(screen.isFinishing());

        click(screen, R.id.bt_test_action);
        tap(screen, 1);
        pickApp(screen, "com.example.maps");
        click(screen, R.id.bt_save_action);

        run(result(screen));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("geo:0,0?q=cafe", opened.getDataString());
    }

    @Test
    public void openUrlKeepsTheLinkAndTheAppToOpenItIn() {
        OpenUrlActivity screen = Screens.open(OpenUrlActivity.class, new ActionCo(0));
        tap(screen, 1);
        type("https://example.org/menu");
        tap(screen, 0);
        pickApp(screen, "com.example.browser");
        click(screen, R.id.confirmView);

        UrlAo url = v_2.j0(result(screen).dataJson, UrlAo.class);
        assertEquals("https://example.org/menu", url.u);
        assertEquals("com.example.browser", url.p);
    }

    @Test
    public void appListNeedsAnAppAndKeepsThePickedOnes() {
        ConfigAppListActivity screen = Screens.open(ConfigAppListActivity.class, new ActionCo(0));
        click(screen, R.id.btnConfirm);
        assertEquals(str(R.string.app_list_empty), screen.getRuleErrorView().messageView.getText().toString());
        tap(screen, 0);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("appList", "[{\"a\":\"Mail\",\"p\":\"com.example.mail\"}]"));
        click(screen, R.id.btnConfirm);

        assertEquals("com.example.mail", v_2.j0(result(screen).dataJson, AppListAo.class).l.get(0).p);
    }
}
