package app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvatia.one.ui.plugin.action.access.ClickElementActivity;

import kotlinx.coroutines.v_2;

import okio.t_2;

import app.account.PermissionUtils;
import app.access.StructureMonitor;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmDialog2;
import com.selvatia.one.R;

public final class ClickElementListener implements View.OnClickListener {

    public final int kind;

    public final ClickElementActivity activity;

    public ClickElementListener(final ClickElementActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.kind) {
            case 0: {
                // Without elementAo nothing is saved; a message is shown and the activity stays
                // open.
                if (this.activity.elementAo == null) {
                    t_2.J0(R.string.click_element_saved);
                    return;
                }
                final int w = this.activity.elementAo.w;
                // When w is 1 or 2 and p is 0, the activity does not finish. It sets enabled,
                // shows a message and rebuilds the description.
                if((w == 2 || w == 1) && this.activity.elementAo.p == 0) {
                    this.activity.enabled = true;
                    t_2.J0(R.string.click_element_deleted);
                    this.activity.buildDescription();
                    return;
                }
                // dataJson is set before the Intent is built, so the result carries the current
                // elementAo.
                this.activity.actionCo.dataJson = v_2.E0(this.activity.elementAo);
                if (t_2.g0(this.activity.actionCo.d) && t_2.g0(this.activity.elementAo.t)) {
                    this.activity.actionCo.d = t_2.Q(R.string.click_element_title)
                            + ":" + this.activity.elementAo.t;
                }
                final Intent intent = new Intent();
                // The result is returned under key "k", and the receiver must read that same key.
                intent.putExtra("k", this.activity.actionCo);
                this.activity.setResult(Activity.RESULT_OK, intent);
                this.activity.finish();
            } break;
            case 1: {
                PermissionUtils.setExcludeFromRecents2(false);
                StructureMonitor.getInstance().start(0, true);
            } break;
            case 2: {
                //修改文本
                if (t_2.i0(this.activity.elementAo.t)) {
                    return;
                }
                new ConfirmDialog2(this.activity,
                        this.activity.elementAo.t,
                        t_2.Q(R.string.element_desc),
                        new ClickElementCallback(this.activity, 20),
                        3).show();
            } break;
            default: {
                //提示
                new ConfirmDialog(this.activity,
                        t_2.Q(R.string.element_index_2),
                        t_2.Q(R.string.click_element_menu_rescan),
                        t_2.Q(this.activity.elementAo.is2 ?
                                R.string.click_element_mode_text : R.string.click_element_mode_id),
                        new ClickElementCallback(this.activity, 1)).show();
            } break;
        }
    }
}
