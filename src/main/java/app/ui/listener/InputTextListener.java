package app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvatia.core.bean.ao.StringAo;
import com.selvatia.one.R;
import com.selvatia.one.ui.plugin.action.access.InputTextActivity;

import java.util.List;

import kotlinx.coroutines.v_2;

import okio.t_2;

public final class InputTextListener implements View.OnClickListener {

    public final int kind;

    public final InputTextActivity activity;

    public InputTextListener(final InputTextActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch(this.kind) {
            case 0: {
                String value = "";
                final List<StringAo> items = this.activity.adapter.items;
                if (items != null) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < items.size(); i++) {
                        final StringAo text = items.get(i);
                        // Entries are joined with "#@#", the same delimiter that
                        // ItemAdapter(String) splits on when the list is rebuilt.
                        if (t_2.g0(text.text)) {
                            builder.append(text.text);
                            if (i < items.size() - 1) {
                                builder.append("#@#");
                            }
                        }
                    }
                    value = builder.toString();
                }
                // When no text remains, a message is shown and the activity stays open without a
                // result.
                if (t_2.i0(value)) {
                    t_2.J0(R.string.input_text_empty);
                } else {
                    this.activity.stringAo.text = value;
                    this.activity.actionCo.dataJson = v_2.E0(this.activity.stringAo);
                    final Intent intent = new Intent();
                    // The result is returned under key "k", and the receiver must read that same
                    // key.
                    intent.putExtra("k", this.activity.actionCo);
                    this.activity.setResult(Activity.RESULT_OK, intent);
                    this.activity.finish();
                }
            } break;

            default: {
                //新增项
                final ItemAdapter adapter = this.activity.adapter;
                // A new empty row is added. Because getView focuses the last row, the new row
                // receives focus.
                final StringAo item = new StringAo("");
                adapter.items.add(item);
                adapter.notifyDataSetChanged();
            } break;
        }
    }
}
