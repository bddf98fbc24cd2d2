/*
 * A text input dialog that, given variable ids, also shows a row of clickable variable labels and
 * colors placeholder matches in its text. Prefilled text is placed with the cursor at its end. The
 * positive button is handled by ActionClickListener code 9 with the callback, the negative by code
 * 10 with none. buildHighlightedText rebuilds spans from the field's current text and records the
 * number of matches in matchCount. A text watcher given this dialog is attached only when variable
 * ids are present.
 */
package app.dialog;

import com.selvatia.one.R;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bubble.ActionClickListener;
import app.callback.ResultConsumer;
import app.effect.DelayedViewTask;
import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.utils.RegexUtils;
import com.selvatia.widget.FlowLayout;
import kotlinx.coroutines.v_2;
import notification.NotifyVars;
import okio.t_2;
import app.prefs.DeviceInfo;
import selectapp.SearchTextWatcher;

import java.util.ArrayList;
import java.util.regex.Matcher;

public final class TagInputDialog extends BackGuardDialog {
    public static final int DEFAULT_COUNT = 0;
    /**
     * Match count from the last buildHighlightedText; 0 after blank text.
     */
    public int matchCount;
    public final EditText input;

    public TagInputDialog(
            BaseActivity activity, String text, ArrayList varIds, ResultConsumer callback) {
        super(activity, R.layout.dialog_input, false);
        matchCount = 0;
        TextView title = findViewById(R.id.title);
        input = findViewById(R.id.input);
        TextView positiveButton = findViewById(R.id.positive_button);
        TextView negativeButton = findViewById(R.id.negative_button);
        // Focus goes to the field so the user can type at once.
        input.requestFocus();
        if (t_2.g0(null)) {
            title.setText(null);
        }
        if (t_2.g0(null)) {
            input.setHint(null);
        }
        if (t_2.g0(null)) {
            positiveButton.setText(null);
        }
        if (t_2.g0(null)) {
            negativeButton.setText(null);
        }
        positiveButton.setOnClickListener(
                new ActionClickListener(9, this, callback));
        negativeButton.setOnClickListener(
                new ActionClickListener(10, this, null));
        if (t_2.g0(text)) {
            // The text must be in the field first, because buildHighlightedText below reads the
            // field, not this argument.
            input.setText(text);
            input.setSelection(text.length());
        }
        if (t_2.h0(varIds)) {
            if (t_2.g0(text)) {
                input.setText(this.buildHighlightedText());
                // The highlighted copy has the same characters as text, so text.length() is still
                // a valid cursor position.
                input.setSelection(text.length());
            }
            input.addTextChangedListener(new SearchTextWatcher(2, this));
            ((LinearLayout) findViewById(R.id.tag_layout)).setVisibility(View.VISIBLE);
            FlowLayout varContainer = findViewById(R.id.tag_container);
            // 5dp on each side puts 10dp between neighboring labels.
            int margin = DeviceInfo.dpToPx(5);
            for (int i = 0; i < varIds.size(); i++) {
                // varIds must hold Integer values, or this cast throws ClassCastException.
                int varId = (Integer) varIds.get(i);
                TextView label = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_var, null);
                ViewGroup.MarginLayoutParams params =
                        new ViewGroup.MarginLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(margin, 0, margin, 0);
                label.setText(NotifyVars.getVarDesc(varId));
                // Each label's listener gets its variable id and this dialog.
                label.setOnClickListener(new app.ad.ActionClickListener(varId, 1, this));
                varContainer.addView(label, params);
            }
            // post defers the task until after the container has been given its labels and this
            // constructor returns.
            varContainer.post(new DelayedViewTask(2, varContainer));
        }
    }

    /** Colors every placeholder match in the input and stores the match count. */
    public SpannableStringBuilder buildHighlightedText() {
        // Reads the field so the spans and count follow the user's edits.
        String text = input.getText().toString();
        if (t_2.i0(text)) {
            matchCount = 0;
            return new SpannableStringBuilder();
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Matcher matcher = RegexUtils.placeholderPattern().matcher(text);
        int count = 0;
        // Matches are found left to right without overlap and each is colored; text holding two
        // placeholders ends with matchCount 2.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            count++;
            // The span color is one of two color resources, picked by v_2.h0().
            builder.setSpan(
                    new ForegroundColorSpan(
                            v_2.h0() ?
                                    v_2.z(R.color.sky_blue_d) :
                                    v_2.z(R.color.green_d)),
                    start,
                    end,
                    33);
        }
        // Stored only after the loop, so matchCount always covers the whole text.
        matchCount = count;
        return builder;
    }
}
