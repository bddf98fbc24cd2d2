package com.selvatia.one.ui.plugin.action.config;

import android.widget.TextView;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.ao.ToastAo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.view.wave.WaveLineView;
import span.SpanBuilder;
import app.image.AppUtils;
import notification.NotifyVars;

import java.util.ArrayList;

public class ActionToastActivity extends BaseActivity {

    public ArrayList<Integer> values = new ArrayList<>();

    public ActionCo actionCo;

    public ToastAo toastAo;
    public WaveLineView waveLineView;
    public String summary;
    public TextView summaryView;

    public SpanBuilder spanBuilder = new SpanBuilder();


    @Override
    public final int getLayoutId() {
        return R.layout._comm_page_set_toast;
    }

    @Override
    public final void initParams() {
        ActionIo actionIo = (ActionIo) getIntent().getSerializableExtra("i");

        int eventType = actionIo.getEventType();
        actionCo = actionIo.getActionCo();
        // The event type decides which variable ids are offered, and those ids seed the defaults
        // for e and f.
        values = AppUtils.getVarIdsForEvent(eventType);

        if (!okio.t_2.i0(actionCo.dataJson)) {
            toastAo = (ToastAo) kotlinx.coroutines.v_2.j0(actionCo.dataJson, ToastAo.class);
        }
        if (toastAo == null) {
            toastAo = new ToastAo();
            // With two or more ids, e and f take the first two. With exactly one id, both take
            // that same id.
            if (values.size() >= 2) {
                toastAo.e = values.get(0);
                toastAo.f = values.get(1);
            } else if (!values.isEmpty()) {
                toastAo.e = values.get(0);
                toastAo.f = values.get(0);
            }
        }

        // Custom variables outside the event's list are reset
        if (values == null || !values.contains(toastAo.e)) {
            // Only ids above 732000 that are missing from the event's list are cleared to 0.
            // Smaller ids are kept even when they are not in the list.
            if (toastAo.e > 732000) {
                toastAo.e = 0;
            }
        }
        if (values == null || !values.contains(toastAo.f)) {
            if (toastAo.f > 732000) {
                toastAo.f = 0;
            }
        }
    }

    @Override
    public final void initView() {
        waveLineView = (WaveLineView) findViewById(R.id.wave_toast);
        summaryView = findViewById(R.id.id_summary);

        // refreshText writes into waveLineView, so the view must be looked up first.
        refreshText();

        findViewById(R.id.id_rule_welcome).setOnClickListener(new ActionToastClickListener(this, 0));
        findViewById(R.id.id_rule_reminder).setOnClickListener(new ActionToastClickListener(this, 1));
    }

    public final void refreshText() {
        spanBuilder.clear();
        spanBuilder.appendText(R.string.tip_define_toast);
        // Handler indexes 0 to 4 follow the on-screen order: text a, variable e, text b, variable
        // f, text c.
        spanBuilder.appendInput(okio.t_2.b0(R.string.tip_custom_prefix, toastAo.a), new ActionToastHandler(this, 0));
        spanBuilder.appendChoice(NotifyVars.getVarDesc(toastAo.e), new ActionToastHandler(this, 1));
        spanBuilder.appendInput(okio.t_2.b0(R.string.tip_custom_suffix, toastAo.b), new ActionToastHandler(this, 2));
        spanBuilder.appendChoice(NotifyVars.getVarDesc(toastAo.f), new ActionToastHandler(this, 3));
        spanBuilder.appendInput(okio.t_2.b0(R.string.tip_custom_tail, toastAo.c), new ActionToastHandler(this, 4));
        waveLineView.setSpannedText(spanBuilder.build());

        // The summary repeats the span order. A text part is added only when its g0 check passes,
        // and a variable only when its id is nonzero, wrapped in full-width parentheses. For
        // example, with only a and e set, the result is a followed by "（", the description of e,
        // and "）".
        StringBuilder builder = new StringBuilder();
        if (okio.t_2.g0(toastAo.a)) {
            builder.append(toastAo.a);
        }
        if (toastAo.e != 0) {
            builder.append("（").append(NotifyVars.getVarDesc(toastAo.e)).append("）");
        }
        if (okio.t_2.g0(toastAo.b)) {
            builder.append(toastAo.b);
        }
        if (toastAo.f != 0) {
            builder.append("（").append(NotifyVars.getVarDesc(toastAo.f)).append("）");
        }
        if (okio.t_2.g0(toastAo.c)) {
            builder.append(toastAo.c);
        }
        summary = builder.toString();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        spanBuilder.release();
        spanBuilder = null;

        // values is emptied and dropped after the span builder is released.
        values.clear();
        values = null;
    }
}
