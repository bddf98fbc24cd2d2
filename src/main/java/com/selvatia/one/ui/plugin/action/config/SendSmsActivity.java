/*
 * Configures a send-SMS action. initParams loads or creates smsAo from the action's dataJson and
 * rewrites placeholder ids in its c text into wrapped NotifyVars descriptions for display.
 * initView renders two choice rows, phone from p and content from c, into waveLineView.
 * SmsListener codes 0 to 2 serve the builder and the rows, and the save button uses
 * ClickDispatcher code 26.
 */
package com.selvatia.one.ui.plugin.action.config;

import app.ui.click.ClickDispatcher;
import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.ao.SmsAo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.utils.RegexUtils;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.view.wave.WaveLineView;
import app.image.AppUtils;
import kotlinx.coroutines.v_2;
import notification.NotifyVars;
import okio.t_2;
import span.SpanBuilder;

import java.util.ArrayList;
import java.util.regex.Matcher;

public class SendSmsActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public WaveLineView waveLineView;
    public SpanBuilder itemBuilder = new SpanBuilder();

    public SmsAo smsAo;
    /**
     * Compared with 1 and 2 in refreshItems. It starts at 0, so at first neither row's choice flag
     * is true.
     */
    public int mode;
    public ActionCo actionCo;
    public ArrayList eventTypes;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_action_wave_config;
    }

    @Override
    public final void initParams() {
        ActionIo actionIo = (ActionIo) getIntent().getSerializableExtra("i");
        actionCo = actionIo.getActionCo();

        int eventId = actionIo.getEventType();
        eventTypes = AppUtils.getVarIdsForEvent(eventId);

        // Read only when t_2.g0 holds; a skipped read or a null result produces a new SmsAo.
        if (t_2.g0(actionCo.dataJson)) {
            smsAo = (SmsAo) v_2.j0(actionCo.dataJson, SmsAo.class);
        }
        if (smsAo == null) {
            smsAo = new SmsAo();
        }
        // The rewrite runs only when t_2.i0 returns false for c.
        if (!t_2.i0(smsAo.c)) {
            // Each placeholder id is resolved through AppUtils.parseInt, and its wrapped
            // form is replaced by the wrapped description. String.replace swaps every copy, so
            // when an id appears twice the second match has nothing left to change. The matcher
            // scans the original text, not the rewritten one.
            Matcher matcher = RegexUtils.placeholderPattern().matcher(smsAo.c);

            // Collects the rewrites. For example, if c holds the wrapped id 12 once, it ends with
            // the wrapped getVarDesc(12) in that spot, and c is overwritten with this display
            // form.
            String regexString = smsAo.c;

            while (matcher.find()) {
                String varIdStr = matcher.group(1);
                int varId = AppUtils.parseInt(0, varIdStr);

                String varDesc = NotifyVars.getVarDesc(varId);
                regexString = regexString.replace(NotifyVars.wrapVar(varIdStr), NotifyVars.wrapVar(varDesc));
            }

            smsAo.c = regexString;
        }
    }

    @Override
    public final void initView() {
        waveLineView = findViewById(R.id.wave_action_config);
        refreshItems();

        findViewById(R.id.bt_save_action).setOnClickListener(new ClickDispatcher(26, this));

        itemBuilder.listener = new SmsListener(this, 0);
    }

    /**
     * The mode == n argument can be true for at most one of the two rows, since mode holds a
     * single value.
     */
    public final void refreshItems() {
        itemBuilder.reset();

        itemBuilder.addLabel(R.string.webhook_method_label);
        itemBuilder.addChoiceItem(mode == 1, t_2.b0(R.string.sms_phone, smsAo.p), new SmsListener(this, 1));
        itemBuilder.addLabel(R.string.sms_to_label);
        itemBuilder.addChoiceItem(mode == 2, t_2.b0(R.string.sms_content, smsAo.c), new SmsListener(this, 2));

        waveLineView.setSpannedText(itemBuilder.build());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        itemBuilder.release();
        itemBuilder = null;
    }
}
