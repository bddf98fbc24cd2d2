package app.ui.listener;

import android.widget.EditText;

/**
 * This holder is kept in the row view's tag, while editText's own tag holds the current row index.
 */
public final class EditTextHolder {

    public EditText editText;

    public EditTextHolder() {
        super();
    }
}
