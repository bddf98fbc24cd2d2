package span;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import app.callback.ActionCallback;
import app.text.ActionSpan;

import com.selvatia.base.BaseApp;

import kotlinx.coroutines.v_2;

/**
 * Builds the description text of the editors: plain text, and clickable parts that run an
 * ActionCallback and then the builder's listener. Clickable parts get a wavy underline in a
 * WaveLineView; a flagged part (the one being edited or chosen) is drawn in selectedColor.
 */
public class SpanBuilder {

    /**
     * The text being built; text is the same builder.
     */
    public final SpannableStringBuilder builder = new SpannableStringBuilder();
    public final SpannableStringBuilder text = builder;

    public int normalColor = v_2.P();
    public int linkColor = v_2.U();
    public int itemColor = v_2.U();
    public int selectedColor = v_2.O();
    public int warningColor = v_2.C();

    /**
     * Runs after the action of any clickable part.
     */
    public ActionCallback listener;

    // ------------------------------------------------------------------ life cycle

    public void clear() {
        builder.clear();
        builder.clearSpans();
    }

    public void reset() {
        clear();
    }

    /**
     * Empties the text and drops the listener; the owner stops using the builder.
     */
    public void release() {
        clear();
        listener = null;
    }

    public SpannableStringBuilder build() {
        return new SpannableStringBuilder(builder);
    }

    public SpannableStringBuilder buildSpannedText() {
        return build();
    }

    /**
     * The text without its styles, e.g. for an action's description.
     */
    public String buildText() {
        return builder.toString();
    }

    public int length() {
        return builder.length();
    }

    // ------------------------------------------------------------------ plain text

    public void append(CharSequence value) {
        if (value != null) {
            builder.append(value);
        }
    }

    public void append(int res) {
        builder.append(BaseApp.instance.getString(res));
    }

    public void appendString(String value) {
        append(value);
    }

    public void appendText(int res) {
        append(res);
    }

    public void appendText(String value) {
        append(value);
    }

    public void appendRes(int res) {
        append(res);
    }

    public void addLabel(int res) {
        append(res);
    }

    public void addSection(int res) {
        append(res);
    }

    public void appendTitle(int res) {
        append(res);
    }

    /**
     * A value that is shown but not clickable.
     */
    public void setSummary(String value) {
        appendColoredText(normalColor, value);
    }

    public void newLine() {
        builder.append('\n');
    }

    public void appendBreak() {
        newLine();
    }

    public void endLine() {
        newLine();
    }

    public void addDivider() {
        newLine();
    }

    public void addSpacer() {
        newLine();
    }

    /**
     * Starts a new paragraph, leaving one empty line after any text before it.
     */
    public void newBlock() {
        int length = builder.length();
        if (length == 0) {
            return;
        }
        if (builder.charAt(length - 1) != '\n') {
            builder.append('\n');
        }
        builder.append('\n');
    }

    public void appendSeparator() {
        builder.append('，');
    }

    public void appendEnd() {
        builder.append('。');
    }

    public void end() {
        appendEnd();
    }

    // ------------------------------------------------------------------ clickable parts

    /**
     * Appends value in color; with an action it is clickable.
     */
    public void appendColored(int color, ActionCallback action, String value) {
        if (value == null) {
            return;
        }
        if (action == null) {
            appendColoredText(color, value);
            return;
        }
        int start = builder.length();
        builder.append(value);
        builder.setSpan(new ActionSpan(this, color, action), start, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void appendColoredText(int color, String value) {
        if (value == null) {
            return;
        }
        int start = builder.length();
        builder.append(value);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void appendColoredLink(int color, ActionCallback action, String value) {
        appendColored(color, action, value);
    }

    /**
     * A link on a paragraph of its own.
     */
    public void appendBlockLink(int color, ActionCallback action, String value) {
        newBlock();
        appendColored(color, action, value);
    }

    public void appendFirst(int color, ActionCallback action, String value) {
        appendColored(color, action, value);
    }

    /**
     * A further item of a list, after a separator.
     */
    public void appendNext(int color, ActionCallback action, String value) {
        appendSeparator();
        appendColored(color, action, value);
    }

    public void appendClickable(String value, ActionCallback action) {
        appendColored(linkColor, action, value);
    }

    public void appendLink(String value, ActionCallback action) {
        appendClickable(value, action);
    }

    public void appendInlineLink(String value, ActionCallback action) {
        appendClickable(value, action);
    }

    public void appendClick(String value, ActionCallback action) {
        appendClickable(value, action);
    }

    public void appendChoice(String value, ActionCallback action) {
        appendClickable(value, action);
    }

    public void appendInput(String value, ActionCallback action) {
        appendClickable(value, action);
    }

    public void appendEditable(String value, ActionCallback action) {
        appendClickable(value, action);
    }

    public void appendClickText(String value, ActionCallback action) {
        appendClickable(value, action);
    }

    public void appendVar(String value, ActionCallback action) {
        appendClickable(value, action);
    }

    public void appendButton(String value, ActionCallback action) {
        appendClickable(value, action);
    }

    public void appendValue(String value, ActionCallback action) {
        appendClickable(value, action);
    }

    public void addItem(String value, ActionCallback action) {
        appendClickable(value, action);
    }

    public void addAction(String value, ActionCallback action) {
        appendClickable(value, action);
    }

    /**
     * The main choice of a line, in the item colour.
     */
    public void addPrimaryItem(String value, ActionCallback action) {
        appendColored(itemColor, action, value);
    }

    public void appendResLink(int res, ActionCallback action) {
        appendClickable(BaseApp.instance.getString(res), action);
    }

    public void appendClickRes(int res, ActionCallback action) {
        appendResLink(res, action);
    }

    /**
     * A clickable part drawn in selectedColor while selected is true.
     */
    public void appendHighlightLink(boolean selected, String value, ActionCallback action) {
        appendColored(selected ? selectedColor : linkColor, action, value);
    }

    public void appendValue(boolean selected, String value, ActionCallback action) {
        appendHighlightLink(selected, value, action);
    }

    public void appendEdit(boolean selected, String value, ActionCallback action) {
        appendHighlightLink(selected, value, action);
    }

    public void appendItem(boolean selected, String value, ActionCallback action) {
        appendHighlightLink(selected, value, action);
    }

    public void appendOption(boolean selected, String value, ActionCallback action) {
        appendHighlightLink(selected, value, action);
    }

    public void appendSelectable(boolean selected, String value, ActionCallback action) {
        appendHighlightLink(selected, value, action);
    }

    public void appendFlaggedClickable(boolean selected, String value, ActionCallback action) {
        appendHighlightLink(selected, value, action);
    }

    public void appendFlaggedInput(boolean selected, String value, ActionCallback action) {
        appendHighlightLink(selected, value, action);
    }

    public void appendInput(boolean selected, String value, ActionCallback action) {
        appendHighlightLink(selected, value, action);
    }

    public void appendChoice(boolean selected, String value, ActionCallback action) {
        appendHighlightLink(selected, value, action);
    }

    public void addChoiceItem(boolean selected, String value, ActionCallback action) {
        appendHighlightLink(selected, value, action);
    }

    /**
     * An on/off choice, drawn selected while on.
     */
    public void addToggle(boolean checked, String value, ActionCallback action) {
        appendHighlightLink(checked, value, action);
    }

    /**
     * A clickable part drawn in the warning colour while marked, e.g. a field with an error.
     */
    public void appendMarked(boolean marked, String value, ActionCallback action) {
        appendColored(marked ? warningColor : linkColor, action, value);
    }
}
