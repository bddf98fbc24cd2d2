package floatui;

import app.callback.ActionCallback;
import app.callback.ResultConsumer;
import app.dialog.ColorPickerDialog;

import com.selvatia.core.bean.wo.ColorWo;
import com.selvatia.one.ui.plugin.action.floats.ball.EditBallActivity;

/**
 * Click on one colour of a colour setting in EditBallActivity: opens the colour picker on entry
 * index of colorWo.cs and stores the picked colour there.
 */
public final class ColorSpanListener implements ActionCallback, ResultConsumer {
    public final EditBallActivity activity;
    public final ColorWo colorWo;
    public final int index;

    public ColorSpanListener(EditBallActivity activity, ColorWo colorWo, int index) {
        this.activity = activity;
        this.colorWo = colorWo;
        this.index = index;
    }

    @Override
    public void run() {
        new ColorPickerDialog(activity, colorWo.cs.get(index), true, this).show();
    }

    @Override
    public void accept(Object value) {
        if (value != null) {
            colorWo.cs.set(index, (Integer) value);
            activity.buildContent();
        }
    }
}
