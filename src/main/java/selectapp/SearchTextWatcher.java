/*
 * The constructor pairs a mode with a target object, and each callback casts target according to
 * mode, so a mismatched pair throws ClassCastException on the first edit. afterTextChanged serves
 * modes 0, 1 and 3, while onTextChanged serves only mode 2. Every other mode falls to an empty
 * default in both callbacks. The colour and tag modes write back into their dialogs, while the
 * filter modes hand the typed text to a presenter or an activity.
 */
package selectapp;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.widget.EditText;

import app.callback.ResultConsumer;

import com.selvatia.one.ui.plugin.app.SelectAppActivity;
import com.selvatia.one.ui.plugin.other.AppListActivity;

import app.dialog.ColorPickerDialog;
import app.dialog.TagInputDialog;

import app.text.TextWatcherAdapter;

/**
 * Text watcher whose target depends on the mode. Mode 0 filters the app picker, 1 syncs a colour
 * dialog from its hex field, 2 highlights tag matches, and 3 filters the app grid of
 * AppListActivity.
 */
public final class SearchTextWatcher extends TextWatcherAdapter {

    public final int mode;
    public final Object target;

    public SearchTextWatcher(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Object target = this.target;
        switch (mode) {
            case 1: {
                ColorPickerDialog dialog = (ColorPickerDialog) target;
                // Edits count only while hexEdit has focus; text placed in it while another view
                // has focus leaves the bars and colour untouched.
                if (dialog.hexEdit.hasFocus()) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("#");
                    // The field holds digits without "#". Typing 80FF0000 gives "#80FF0000",
                    // parsed as alpha 128, red 255, green 0, blue 0. Six digits such as FF0000
                    // give alpha 255.
                    builder.append(dialog.hexEdit.getText().toString());
                    String colorString = builder.toString();
                    int newColor;
                    // Invalid hex such as "#12" makes parseColor throw. The colour and bars then
                    // stay as they are until the text parses.
                    try {
                        newColor = Color.parseColor(colorString);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        break;
                    }
                    int a2 = Color.alpha(newColor);
                    int r2 = Color.red(newColor);
                    int g2 = Color.green(newColor);
                    int b2 = Color.blue(newColor);
                    // The four bars follow the parsed channels first; then the colour is stored
                    // and passed to colorCallback when one is set.
                    dialog.alphaBar.updateProgress(a2, true);
                    dialog.redBar.updateProgress(r2, true);
                    dialog.greenBar.updateProgress(g2, true);
                    dialog.blueBar.updateProgress(b2, true);
                    dialog.color = Color.argb(a2, r2, g2, b2);
                    ResultConsumer callback = dialog.colorCallback;
                    if (callback != null) {
                        callback.accept(dialog.color);
                    }
                    // Each bar's gradient spans its own channel from 0 to 255 while holding the
                    // other channels at their current values. For 80FF0000 the red bar runs from
                    // argb(128,0,0,0) to argb(128,255,0,0), and the alpha bar runs from
                    // transparent to opaque red.
                    int c1 = Color.argb(0, r2, g2, b2);
                    int c2 = Color.argb(255, r2, g2, b2);
                    dialog.alphaBar.setGradientColors(c1, c2);
                    dialog.redBar.setGradientColors(Color.argb(a2, 0, g2, b2), Color.argb(a2, 255, g2, b2));
                    dialog.greenBar.setGradientColors(Color.argb(a2, r2, 0, b2), Color.argb(a2, r2, 255, b2));
                    dialog.blueBar.setGradientColors(Color.argb(a2, r2, g2, 0), Color.argb(a2, r2, g2, 255));
                    dialog.previewView.setBackgroundColor(dialog.color);
                    break;
                }
                break;
            }
            case 0: {
                SelectAppActivity activity = (SelectAppActivity) target;
                int i = SelectAppActivity.DEFAULT_FLAG;
                SelectAppPresenter presenter = (SelectAppPresenter) activity.presenter;
                // filter only rewrites model fields and makes no view call, so notifyListener
                // follows it.
                presenter.filter(editable.toString());
                presenter.notifyListener();
                break;
            }
            case 3: {
                AppListActivity activity = (AppListActivity) target;
                String key = editable.toString();
                activity.filterApps(key);
                // filterApps records the key only once the list has loaded; until then the grid
                // stays as it is, so refreshView does not write the field back while typing.
                if (key.equals(activity.getSearchKey())) {
                    activity.refreshView();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 2: {
                TagInputDialog dialog = (TagInputDialog) this.target;
                // matchCount is read before and after buildHighlightedText, and the text is
                // replaced only when the two differ, so typing that changes no count leaves the
                // field alone.
                int oldMatchCount = dialog.matchCount;
                SpannableStringBuilder ssb = dialog.buildHighlightedText();
                if (oldMatchCount != dialog.matchCount) {
                    EditText input = dialog.input;
                    // Detaching this watcher around setText keeps the replacement from re-entering
                    // onTextChanged and looping.
                    input.removeTextChangedListener(this);
                    input.setText(ssb);
                    input.addTextChangedListener(this);
                    // setText moves the cursor, so it is put back at the end of the new text.
                    input.setSelection(input.getText().length());
                    break;
                }
                break;
            }
            default: {
                break;
            }
        }
    }

}
