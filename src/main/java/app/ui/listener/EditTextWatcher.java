package app.ui.listener;

import android.text.Editable;

import com.selvatia.core.bean.ao.StringAo;

import app.text.TextWatcherAdapter;

public final class EditTextWatcher extends TextWatcherAdapter {

    public final ItemAdapter adapter;

    public final EditTextHolder holder;

    public EditTextWatcher(final ItemAdapter adapter, final EditTextHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        // The row index is read from the tag at change time, because getView re-tags recycled
        // views.
        final int index = (int) this.holder.editText.getTag();
        // A null Editable is stored as "" so the row text is never null.
        if(s == null) {
            ((StringAo) this.adapter.items.get(index)).text = "";
        } else {
            ((StringAo) this.adapter.items.get(index)).text = s.toString();
        }
    }
}
