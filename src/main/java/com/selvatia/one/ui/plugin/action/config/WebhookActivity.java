/*
 * Configures a webhook action. initParams loads or creates webhookAo and rewrites placeholder ids
 * in both u and b into wrapped NotifyVars descriptions. refreshItems renders a method row, a URL
 * row and, only for m equal to 1, a body row into waveLineView. WebhookOptionListener codes 0 to 3
 * serve the builder and the rows, and the save button uses DispatchClickListener code 1.
 */
package com.selvatia.one.ui.plugin.action.config;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.R;
import com.selvatia.core.bean.ao.WebhookAo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.utils.RegexUtils;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.view.RuleErrorView;
import com.selvatia.one.view.wave.WaveLineView;
import app.image.AppUtils;
import kotlinx.coroutines.v_2;
import notification.NotifyVars;
import okio.t_2;
import span.SpanBuilder;

import java.util.ArrayList;
import java.util.regex.Matcher;

public class WebhookActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public WaveLineView waveLineView;
    public RuleErrorView errorView;

    public SpanBuilder itemBuilder = new SpanBuilder();
    public int mode;
    public ActionCo actionCo;
    public WebhookAo webhookAo;
    public ArrayList eventTypes;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_action_wave_config;
    }

    @Override
    public final void initParams() {

        ActionIo actionIo = (ActionIo) getIntent().getSerializableExtra("i");
        actionCo = actionIo.getActionCo();

        eventTypes = AppUtils.getVarIdsForEvent(actionIo.getEventType());

        if (t_2.g0(actionCo.dataJson)) {
            webhookAo = (WebhookAo) v_2.j0(actionCo.dataJson, WebhookAo.class);
        }
        if (webhookAo == null) {
            webhookAo = new WebhookAo();
        }

        // Runs only when t_2.g0 holds for u. The matcher scans the original u while regexString
        // collects each id's replacement by its wrapped description.
        if (t_2.g0(webhookAo.u)) {
            Matcher matcher = RegexUtils.placeholderPattern().matcher(webhookAo.u);

            String regexString = webhookAo.u;

            while (matcher.find()) {
                String varIdStr = matcher.group(1);
                int varId = AppUtils.parseInt(0, varIdStr);

                String varDesc = NotifyVars.getVarDesc(varId);
                regexString = regexString.replace(NotifyVars.wrapVar(varIdStr), NotifyVars.wrapVar(varDesc));
            }

            webhookAo.u = regexString;
        }

        // Applies the same rewrite to b on its own, so b is scanned from its own original text.
        if (t_2.g0(webhookAo.b)) {
            Matcher matcher = RegexUtils.placeholderPattern().matcher(webhookAo.b);

            String regexString = webhookAo.b;

            while (matcher.find()) {
                String varIdStr = matcher.group(1);
                int varId = AppUtils.parseInt(0, varIdStr);

                String varDesc = NotifyVars.getVarDesc(varId);
                regexString = regexString.replace(NotifyVars.wrapVar(varIdStr), NotifyVars.wrapVar(varDesc));
            }

            webhookAo.b = regexString;
        }
    }

    @Override
    public final void initView() {

        waveLineView = findViewById(R.id.wave_action_config);
        errorView = findViewById(R.id.rule_error);

        refreshItems();

        findViewById(R.id.bt_save_action).setOnClickListener(new DispatchClickListener(1, this));
        itemBuilder.listener = new WebhookOptionListener(this, 0);
    }

    public final void refreshItems() {
        itemBuilder.reset();

        itemBuilder.addLabel(R.string.open_app_label);
        // m 0 shows the GET string and m 1 the POST string; any other value, such as 2, shows the
        // literal "getHttpMethodDesc".
        int method = webhookAo.m;
        itemBuilder.addItem(method != 0 ? (method != 1 ? "getHttpMethodDesc" : t_2.Q(R.string.http_method_post)) : t_2.Q(R.string.http_method_get), new WebhookOptionListener(this, 1));
        itemBuilder.addLabel(R.string.webhook_method_label);
        String url = webhookAo.u;
        // An empty string is shown when t_2.j0 holds for url. Otherwise Math.min keeps substring
        // within range, so an 80-character URL shows its first 50 characters and a 20-character
        // one shows in full.
        itemBuilder.addChoiceItem(mode == 1, t_2.b0(R.string.webhook_url, t_2.j0(url) ? "" : url.substring(0, Math.min(url.length(), 50))), new WebhookOptionListener(this, 2));
        itemBuilder.addLabel(R.string.webhook_url_label);

        // The spacer and body row appear only when m is 1, the value shown as POST, and the body
        // is cut to 50 characters the same way.
        if (webhookAo.m == 1) {
            itemBuilder.addSpacer();

            itemBuilder.addLabel(R.string.webhook_body_label);
            String body = webhookAo.b;
            itemBuilder.addChoiceItem(mode == 2, t_2.b0(R.string.webhook_body, t_2.j0(body) ? "" : body.substring(0, Math.min(body.length(), 50))), new WebhookOptionListener(this, 3));
        }

        waveLineView.setSpannedText(itemBuilder.build());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        itemBuilder.release();
        itemBuilder = null;
    }
}
