package floatui;

import app.callback.ActionCallback;
import app.callback.Mapper;
import app.callback.ResultConsumer;
import app.dialog.PopupDialog;
import app.image.AppUtils;

import com.selvatia.core.bean.ao.OpAo;
import com.selvatia.one.ui.plugin.action.floats.ball.EditBallActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Click on a gesture's operation in EditBallActivity: picks opAo.o among the operations
 * EditBallView.performOp knows (0 is none) and rebuilds the text.
 */
public final class OptionItemListener implements ActionCallback, Mapper, ResultConsumer {
    public static final List<Integer> OPS = Arrays.asList(0, 1, 2, 3, 5, 7, 8, 10, 11, 12, 13, 15, 16);

    public final EditBallActivity activity;
    public final OpAo opAo;

    public OptionItemListener(EditBallActivity activity, OpAo opAo) {
        this.activity = activity;
        this.opAo = opAo;
    }

    @Override
    public void run() {
        new PopupDialog(activity, (Object) opAo.o, OPS, this, this).show();
    }

    @Override
    public Object apply(Object value) {
        return AppUtils.opName((Integer) value);
    }

    @Override
    public void accept(Object value) {
        opAo.o = (Integer) value;
        activity.buildContent();
    }
}
