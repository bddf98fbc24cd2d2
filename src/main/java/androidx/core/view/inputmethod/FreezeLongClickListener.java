package androidx.core.view.inputmethod;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.selvatia.core.bean.po.FreezeAppPo;
import com.selvatia.one.ui.main.history.freeze.FreezeHistoryActivity;

/**
 * Long press on a freeze record: offers the batch delete of the freeze history.
 */
public final class FreezeLongClickListener implements BaseQuickAdapter.OnItemLongClickListener<FreezeAppPo> {
    public final int kind;
    public final FreezeHistoryActivity activity;

    public FreezeLongClickListener(int kind, FreezeHistoryActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(BaseQuickAdapter<FreezeAppPo, ?> adapter, View view, int position) {
        activity.showFreezeDialog();
        return true;
    }
}
