package com.selvatia.one.ui.plugin.action.access;

import android.app.Dialog;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.ao.CopyTextAo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.ui.main.mine.MineResultHandler;
import com.selvatia.one.view.RuleErrorView;
import com.selvatia.one.view.wave.WaveLineView;

import app.dialog.PopupDialog;
import app.dialog.ConfirmDialog2;

import app.ui.listener.CopyTextCallback;

import span.SpanBuilder;

import java.util.ArrayList;

import kotlinx.coroutines.v_2;

import okio.t_2;

import app.image.AppUtils;

import notification.NotifyVars;

import app.ui.click.ClickDispatcher;

public class CopyTextActivity extends BaseActivity {

    public ArrayList eventTypes;

    public ActionCo actionCo;

    public CopyTextAo copyTextAo;

    public int mode;

    public SpanBuilder builder = new SpanBuilder();

    public WaveLineView waveLineView;
    public RuleErrorView errorView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_wave_and_save;
    }

    @Override
    public final void initParams() {
        // Callers must put an ActionIo under the "i" extra. Its event type feeds eventTypes as
        // well as actionCo.
        ActionIo actionIo = (ActionIo) getIntent().getSerializableExtra("i");

        actionCo = actionIo.getActionCo();

        eventTypes = AppUtils.getVarIdsForEvent(actionIo.getEventType());
        if (t_2.h0(eventTypes)) {
            eventTypes.add(0);
        }
        if (t_2.g0(actionCo.dataJson))
            copyTextAo = v_2.j0(actionCo.dataJson, CopyTextAo.class);
        // A fresh CopyTextAo is used whenever dataJson gave none, so copyTextAo is never null
        // below.
        if (copyTextAo == null)
            copyTextAo = new CopyTextAo();
    }

    @Override
    public final void initView() {
        // 刷新列表
        waveLineView = findViewById(R.id.waveLineView);
        errorView = findViewById(R.id.errorView);
        buildDescription();

        findViewById(R.id.closeButton).setOnClickListener(new ClickDispatcher(11, this));

        builder.listener = new CopyTextCallback(this, 0);
    }

    /**
     * 刷新描述文本
     */
    public final void buildDescription() {
        builder.clear();

        builder.appendText(R.string.copy_text_tip);
        // A positive i selects a variable, shown through NotifyVars. Otherwise the literal text t
        // is shown, editable only when mode is 1.
        if (copyTextAo.i > 0) {
            builder.appendClickText(NotifyVars.getVarDesc(copyTextAo.i), new CopyTextCallback(this, 1));
        } else {
            builder.appendInput(mode == 1, t_2.c0(copyTextAo.t, t_2.Q(R.string.copy_text_default)), new CopyTextCallback(this, 2));
        }
        builder.appendText(R.string.copy_text_mode);

        builder.end();

        waveLineView.setSpannedText(builder.build());
    }

    public final void showTextDialog() {
        Dialog inputDialog = new ConfirmDialog2(this,
                copyTextAo.t, null, null,
                null, null, false, 5, new CopyTextCallback(this, 4), null);
        inputDialog.show();
    }

    public static void showEventTypeDialog(CopyTextActivity context) {
        // When the t_2.k0 check on eventTypes passes, this opens the plain text dialog instead of
        // the type picker.
        if (t_2.k0(context.eventTypes)) {
            context.showTextDialog();
        } else {
            new PopupDialog(context, Integer.valueOf(context.copyTextAo.i), context.eventTypes, new MineResultHandler(15), new MineResultHandler(16), new CopyTextCallback(context, 3)).show();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        builder.release();
        // builder is nulled here, so buildDescription must not run afterwards.
        builder = null;
    }
}
