package setting;

import android.graphics.Color;
import android.view.View;

import app.callback.Mapper;
import app.callback.ResultConsumer;
import app.dialog.PopupDialog;
import app.image.AppUtils;

import com.selvatia.core.bean.wo.ColorWo;
import com.selvatia.one.view.set.SetColor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Clicks of a SetColor panel. Mode 0 (the title row) picks the fill type colorWo.gt from 0 plain,
 * 1 horizontal, 2 vertical, 3 radial and 4 sweep; mode 1 (the action text) adds a colour that
 * repeats the last one, up to ten colours.
 */
public final class ColorClickListener implements View.OnClickListener, Mapper, ResultConsumer {
    public final SetColor setColor;
    public final int mode;

    public ColorClickListener(SetColor setColor, int mode) {
        this.setColor = setColor;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        ColorWo colorWo = setColor.colorWo;
        // Nothing is bound yet.
        if (colorWo == null) {
            return;
        }
        if (mode == 0) {
            new PopupDialog(setColor.getContext(), (Object) colorWo.gt, Arrays.asList(0, 1, 2, 3, 4), this, this).show();
            return;
        }
        if (colorWo.cs == null) {
            colorWo.cs = new ArrayList<>();
            setColor.adapter.items = colorWo.cs;
        }
        List<Integer> colors = colorWo.cs;
        if (colors.size() >= 10) {
            return;
        }
        colors.add(colors.isEmpty() ? Color.WHITE : colors.get(colors.size() - 1));
        setColor.refresh();
    }

    /** Label of a fill type in the picker. */
    @Override
    public Object apply(Object value) {
        return AppUtils.getGradientTypeText((Integer) value);
    }

    /** The picked fill type. */
    @Override
    public void accept(Object value) {
        setColor.colorWo.gt = (Integer) value;
        setColor.refresh();
    }
}
