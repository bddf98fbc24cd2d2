/*
 * Callback pair for a CrescentView float. accept takes a Float progress and sets the view's
 * rotation from it. run removes the float from FloatManager, using the view's tag as the key.
 * Because it implements both ActionCallback and ResultConsumer, one object can act as both the
 * per-progress callback and the final callback.
 */
package app.effect;

import android.view.View;

import app.callback.ActionCallback;
import app.callback.ResultConsumer;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.effcts.CrescentView;

// 月牙特效回调
// 1. 进度更新时：按进度更新 View 的旋转角度
// 2. 结束时：移除当前浮窗
public final class CrescentDismissCallback implements ActionCallback, ResultConsumer {

    public final CrescentView view;

    public CrescentDismissCallback(CrescentView crescentView) {
        this.view = crescentView;
    }

    @Override
    public final void run() {
        int i = CrescentView.DEFAULT_FLAG;
        View view = this.view;
        view.getClass();
        // 移除当前浮窗
        String str = (String) view.getTag();
        FloatManager.INSTANCE.dismissOnUi((String) str);
    }

    @Override
    public final void accept(Object obj) {
        Float f = (Float) obj;
        int i = CrescentView.DEFAULT_FLAG;
        CrescentView crescentView = view;
        crescentView.getClass();
        // 根据进度计算当前旋转角度并触发重绘
        crescentView.baseRotation = (f.floatValue() / 100.0f) * crescentView.crescentFo.rm;
        crescentView.invalidate();
    }
}
