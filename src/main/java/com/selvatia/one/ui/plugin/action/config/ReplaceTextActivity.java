/*
 * Builds the configuration screen for a replace-text action. initParams reads an ActionIo from the
 * intent and keeps event variable ids whose NotifyVars type is 2 as eventTypes. It then loads or
 * creates replaceData and keeps its v consistent with that list. initView leaves at once when no
 * id qualifies; otherwise it wires the save and summary buttons and renders items. refreshItems
 * turns replaceData into spanned rows in waveLineView, and its listeners, along with the static
 * dialog helpers, are told apart by the code passed to ReplaceTextListener.
 */
package com.selvatia.one.ui.plugin.action.config;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.click.ClickDispatcher;
import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.ao.ReplaceTextAo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.view.wave.WaveLineView;
import app.image.AppUtils;
import app.dialog.InputDialog;
import app.dialog.PopupDialog;
import kotlinx.coroutines.v_2;
import app.bubble.ActionClickListener;
import notification.NotifyVars;
import okio.t_2;
import span.SpanBuilder;

import java.util.ArrayList;

public class ReplaceTextActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public WaveLineView waveLineView;
    public TextView resultView;

    public SpanBuilder itemBuilder = new SpanBuilder();
    public ArrayList eventTypes;
    public ActionCo actionCo;
    public boolean hasError = true;
    public ReplaceTextAo replaceData;

    /**
     * Opens an InputDialog seeded with replaceData.r. Listener code 15 here, and 14, 16 and 17 in
     * the other helpers, do not overlap the codes 0 to 13 that refreshItems hands out, so every
     * entry point can be told apart.
     */
    public static void showTextDialog(ReplaceTextActivity activity) {
        new InputDialog(activity, activity.replaceData.r, new ReplaceTextListener(activity, 15)).show();
    }

    /**
     * Offers these five values in this fixed order, with the current replaceData.o as the initial
     * choice. They match the branches of refreshItems, where 0 reaches the default branch.
     */
    public static void showModeDialog(ReplaceTextActivity activity) {
        Integer mode = activity.replaceData.o;
        ArrayList modes = new ArrayList<>();
        modes.add(Integer.valueOf(0));
        modes.add(Integer.valueOf(2));
        modes.add(Integer.valueOf(3));
        modes.add(Integer.valueOf(563251));
        modes.add(Integer.valueOf(5));
        new PopupDialog(activity, mode, modes, new ConfigDescFormatter(0), new ReplaceTextListener(activity, 14)).show();
    }

    /**
     * Lists eventTypes, so it depends on initParams having left that list non-null. v is boxed to
     * compare with the list's Integer elements.
     */
    public static void showTypeDialog(ReplaceTextActivity activity) {
        new PopupDialog(activity, Integer.valueOf(activity.replaceData.v), activity.eventTypes, new ConfigDescFormatter(1),
                new ConfigDescFormatter(2), new ReplaceTextListener(activity, 17)).show();
    }

    public static void showSummaryDialog(ReplaceTextActivity activity) {
        new InputDialog(activity, activity.replaceData.c, new ReplaceTextListener(activity, 16)).show();
    }

    @Override
    public final void initParams() {

        ActionIo actionIo = (ActionIo) getIntent().getSerializableExtra("i");
        int eventId = actionIo.getEventType();
        actionCo = actionIo.getActionCo();

        ArrayList sources = AppUtils.getVarIdsForEvent(eventId);
        if (t_2.h0(sources)) {
            ArrayList supportedTypes = null;

            // Skips id 0 and any id whose NotifyVars.getVarType is not 2. The list is created on
            // the first match, so eventTypes stays null when nothing qualifies. For example, ids
            // [0, 5, 9] with type 2 only for 9 give [9].
            for (int id : (ArrayList<Integer>) sources) {
                if (id == 0) {
                    continue;
                }
                int valueType = NotifyVars.getVarType(id);
                boolean supported = valueType == 2;
                if (!supported) {
                    continue;
                }
                if (supportedTypes == null) {
                    supportedTypes = new ArrayList<>();
                }
                supportedTypes.add(id);
            }

            eventTypes = supportedTypes;
        }

        // replaceData is read from dataJson only when t_2.i0 returns false; that skip, or a null
        // result from v_2.j0, leads to a new ReplaceTextAo below.
        if (!t_2.i0(actionCo.dataJson)) {
            replaceData = (ReplaceTextAo) v_2.j0(actionCo.dataJson, ReplaceTextAo.class);
        }
        if (replaceData == null) {
            replaceData = new ReplaceTextAo();

            // A fresh object takes the first eligible id as v, so the type row starts on an entry
            // that is in the list.
            if (eventTypes != null && eventTypes.size() > 0) {
                replaceData.v = (Integer) eventTypes.get(0);
            }
        }
        // A v missing from eventTypes is reset to 0 only when it is above 732000. For example,
        // 732500 becomes 0 while 100 is kept as is.
        if (eventTypes == null || !eventTypes.contains(replaceData.v)) {
            if (replaceData.v > 732000) {
                replaceData.v = 0;
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_replace_text;
    }

    @Override
    public final void initView() {

        // eventTypes is assigned only in initParams. When it holds no id, t_2.J0 is called with
        // R.string.replace_saved and the activity finishes before any view is found or wired.
        if (eventTypes == null || eventTypes.isEmpty()) {
            t_2.J0(R.string.replace_saved);
            finish();
            return;
        }

        findViewById(R.id.bt_save_action).setOnClickListener(new ClickDispatcher(21, this));
        waveLineView = findViewById(R.id.wave_replace_text);

        View summaryButton = (TextView) findViewById(R.id.bt_replace_summary);
        resultView = findViewById(R.id.tv_replace_summary);
        EditText inputView = findViewById(R.id.et_replace_input);

        // The summary button's listener receives both this activity and the input field.
        summaryButton.setOnClickListener(new ActionClickListener(1, this, inputView));

        refreshItems();
    }

    /**
     * Rebuilds every row from replaceData.o. reset runs first so repeated calls do not stack rows,
     * and the built text replaces what waveLineView showed. This must not run after onDestroy,
     * which nulls itemBuilder.
     */
    public final void refreshItems() {

        itemBuilder.reset();

        // Cases 3 and 563251 lay out the same four rows with listener codes 7 to 10 and 0 to 3,
        // and differ in the edit label. Case 5 uses codes 4 to 6.
        switch (replaceData.o) {
            case 2: {
                addBasicItems(false);
                break;
            }
            case 3: {
                itemBuilder.addLabel(R.string.text_label);
                itemBuilder.addItem(NotifyVars.getVarDesc(replaceData.v), new ReplaceTextListener(this, 7));
                itemBuilder.addLabel(R.string.replace_find_label);
                itemBuilder.addItem(t_2.b0(R.string.replace_find, replaceData.r), new ReplaceTextListener(this, 8));
                itemBuilder.addPrimaryItem(t_2.Q(R.string.replace_edit_find), new ReplaceTextListener(this, 9));
                itemBuilder.addItem(t_2.b0(R.string.replace_with, replaceData.c), new ReplaceTextListener(this, 10));
                break;
            }
            case 5: {
                itemBuilder.addPrimaryItem(t_2.Q(R.string.replace_add_pair), new ReplaceTextListener(this, 4));
                itemBuilder.addItem(NotifyVars.getVarDesc(replaceData.v), new ReplaceTextListener(this, 5));
                itemBuilder.addLabel(R.string.replace_target_label);
                itemBuilder.addLabel(R.string.click_text_exact);
                itemBuilder.addItem(t_2.b0(R.string.replace_with, replaceData.r), new ReplaceTextListener(this, 6));
                itemBuilder.addLabel(R.string.replace_replacement_label);
                break;
            }
            case 563251: {
                itemBuilder.addLabel(R.string.text_label);
                itemBuilder.addItem(NotifyVars.getVarDesc(replaceData.v), new ReplaceTextListener(this, 0));
                itemBuilder.addLabel(R.string.replace_find_label);
                itemBuilder.addItem(t_2.b0(R.string.replace_find, replaceData.r), new ReplaceTextListener(this, 1));
                itemBuilder.addPrimaryItem(t_2.Q(R.string.replace_edit_replacement), new ReplaceTextListener(this, 2));
                itemBuilder.addItem(t_2.b0(R.string.replace_with, replaceData.c), new ReplaceTextListener(this, 3));
                break;
            }
            // Any o other than 2, 3, 5 or 563251, including 0, lands here. This branch and case 2
            // differ only in the text of the global row.
            default: {
                addBasicItems(true);
                break;
            }
        }

        waveLineView.setSpannedText(itemBuilder.build());
    }

    /**
     * Appends three label and item pairs with listener codes 11 to 13. Passing true shows
     * replace_global_off and false shows replace_global_on, so o = 2 gives the "on" text.
     */
    public final void addBasicItems(boolean disableGlobal) {

        itemBuilder.addLabel(R.string.choose_sound_label);
        itemBuilder.addItem(NotifyVars.getVarDesc(replaceData.v), new ReplaceTextListener(this, 11));
        itemBuilder.addLabel(R.string.replace_global_label);
        itemBuilder.addItem(t_2.Q(disableGlobal ? R.string.replace_global_off : R.string.replace_global_on), new ReplaceTextListener(this, 12));
        itemBuilder.addLabel(R.string.replace_scope_label);
        itemBuilder.addItem(t_2.b0(R.string.replace_with, replaceData.c), new ReplaceTextListener(this, 13));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Released after the superclass teardown; the null reference means no later rebuild can
        // reuse it.
        itemBuilder.release();
        itemBuilder = null;
    }
}
