/*
 * Configures opening an app. openAppBo holds the mode t, package p, class name c and flag k, and
 * refreshText turns them into one clickable sentence on the wave view, each part routed to an
 * OpenAppListener with its own tag. Picking an app goes through launchSelectApp and returns on
 * request code 2001; a class name returns on 2002. Both paths store the value and rebuild the
 * sentence, and a selectMode of 1 at refresh time marks an unset package as an error.
 */
package com.selvatia.one.ui.plugin.action.config;

import android.app.Activity;
import android.content.Intent;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.R;
import com.selvatia.core.bean.ao.OpenAppBo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.co.ConditionCo;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.ui.plugin.app.SelectAppActivity;
import com.selvatia.one.view.RuleErrorView;
import com.selvatia.one.view.wave.WaveLineView;
import span.SpanBuilder;
import app.ui.click.ClickDispatcher;
import kotlinx.coroutines.v_2;
import okio.t_2;

import java.util.List;

/**
 * 打开应用
 */
public class OpenAppActivity extends BaseActivity {

    public static final int ZERO = 0;
    public ActionCo actionCo;

    public OpenAppBo openAppBo;

    public WaveLineView waveView;

    public SpanBuilder textBuilder = new SpanBuilder();
    public RuleErrorView errorView;

    // 为 1 时将未选择应用标记为错误
    public int selectMode;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_wave_and_save;
    }

    @Override
    public final void initParams() {
        final ActionIo actionIo = (ActionIo) getIntent().getSerializableExtra("i");
        actionCo = actionIo.getActionCo();

        final String dataJson = actionCo.dataJson;
        // openAppBo is assigned from v_2.j0 when t_2.g0(dataJson) is true; the null check after it
        // leaves a fresh OpenAppBo whenever that assignment was skipped or gave null.
        if (t_2.g0(dataJson)) {
            openAppBo = (OpenAppBo) v_2.j0(dataJson, OpenAppBo.class);
        }
        if (openAppBo == null) {
            openAppBo = new OpenAppBo();
        }
    }

    @Override
    public final void initView() {
        waveView = findViewById(R.id.wave_action_config);
        errorView = findViewById(R.id.rule_error);
        // 信息
        refreshText();

        findViewById(R.id.bt_save_action).setOnClickListener(new ClickDispatcher(19,
                this));

        // Tags 0 to 4 belong to the individual clickable parts of the sentence; the builder itself
        // gets tag 5.
        textBuilder.listener = new OpenAppListener(this, 5);
    }

    /**
     * 刷新组合句子
     */
    public final void refreshText() {
        textBuilder.clear();
        textBuilder.append(R.string.open_app_label);
        // 打开方式（分屏、普通打开）
        textBuilder.appendClick((1 == openAppBo.t ? t_2.Q(R.string.open_split) :
                        t_2.Q(R.string.open_normal)),
                new OpenAppListener(this, 0));
        textBuilder.append(R.string.open_app_title);
        // When t_2.i0(p) is true, the placeholder is shown, marked when selectMode is 1. Otherwise
        // the app label from v_2.q(p) and the formatted class name c become two separate click
        // targets, tags 2 and 3.
        if (t_2.i0(openAppBo.p)) {
            // 未设置
            final boolean error = selectMode == 1;
            textBuilder.appendMarked(error, t_2.Q(R.string.cover_default),
                    new OpenAppListener(this, 1));
        } else {
            // 已选择
            textBuilder.appendClick(v_2.q(openAppBo.p),
                    new OpenAppListener(this, 2));
            textBuilder.append(R.string.s_space_and);
            // 选择类名
            textBuilder.appendClick(t_2.b0(R.string.open_app_name,
                            openAppBo.c),
                    new OpenAppListener(this, 3));
        }

        textBuilder.appendBreak();

        textBuilder.append(R.string.s_only_if);
        textBuilder.appendClick((openAppBo.k ? t_2.Q(R.string.state_on) :
                        t_2.Q(R.string.state_off)),
                new OpenAppListener(this, 4));
        textBuilder.append(R.string.scheme_section_state);

        waveView.setSpannedText(textBuilder.build());

        // selectMode is reset after each build, so an error mark appears only in the first refresh
        // after it was set to 1.
        selectMode = ZERO;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, or any result other than RESULT_OK, leaves openAppBo unchanged.
        if (data == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 2001) {
            final ConditionCo condition = (ConditionCo) data.getSerializableExtra("e");
            if (condition != null) {
                // The ConditionCo under "e" becomes a String list through v_2.i0, and only its
                // first entry is kept as p. When t_2.h0 rejects the list, a message is shown and p
                // stays as it was. A null condition changes nothing.
                final List pkgList = v_2.i0(condition.getValue(),
                        String.class);

                if (t_2.h0(pkgList)) {
                    // 选中包名
                    openAppBo.p = (String) pkgList.get(ZERO);
                    refreshText();
                } else {
                    t_2.J0(R.string.open_app_empty);
                }
            }
        } else if (requestCode == 2002) {
            // 选择 Activity 类名
            openAppBo.c = data.getStringExtra("page");
            refreshText();
        }
    }

    /**
     * 选择应用package
     */
    public static void launchSelectApp(OpenAppActivity activity) {
        // Request code 2001 ties the result to the package branch of onActivityResult.
        final Intent intent = new Intent(activity, SelectAppActivity.class);
        intent.putExtra("f", "");
        intent.putExtra("single", true);
        activity.startActivityForResult(intent, 2001);
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        textBuilder.release();
        // The builder is nulled after release, so refreshText must not run after onDestroy.
        textBuilder = null;
    }

}
