package floatui;

import app.callback.ActionCallback;
import app.callback.Mapper;
import app.callback.ResultConsumer;
import app.dialog.PopupDialog;
import app.image.AppUtils;

import com.selvatia.core.bean.wo.ColorWo;
import com.selvatia.one.ui.plugin.action.floats.ball.EditBallActivity;

import java.util.Arrays;

/**
 * Click on a colour setting's fill type in EditBallActivity: picks colorWo.gt (0 plain, 1
 * horizontal, 2 vertical, 3 radial, 4 sweep) and rebuilds the text.
 */
public final class ColorItemListener implements ActionCallback, Mapper, ResultConsumer {
    public final EditBallActivity activity;
    public final ColorWo colorWo;

    public ColorItemListener(EditBallActivity activity, ColorWo colorWo) {
        this.activity = activity;
        this.colorWo = colorWo;
    }

    @Override
    public void run() {
        new PopupDialog(activity, (Object) colorWo.gt, Arrays.asList(0, 1, 2, 3, 4), this, this).show();
    }

    @Override
    public Object apply(Object value) {
        return AppUtils.getGradientTypeText((Integer) value);
    }

    @Override
    public void accept(Object value) {
        colorWo.gt = (Integer) value;
        activity.buildContent();
    }
}
