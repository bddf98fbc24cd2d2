/*
 * Works out the range of left and top positions for a love effect from a LoveFo and hands it to a
 * LoveBitmapTask on CoreManager's executor. The positions come from the percentage pairs i1
 * (horizontal) and i2 (vertical), applied either to the screen or to the area i4.
 */
package com.selvatia.core.floats.effcts;

import android.content.Context;
import android.os.Handler;

import com.selvatia.core.CoreManager;
import com.selvatia.core.bean.fo.LoveFo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.base.BaseFrameLayout;

import app.prefs.DeviceInfo;

import app.floatwindow.FloatFoProvider;

import app.effect.LoveBitmapTask;

public class LoveEffectView extends BaseFrameLayout {

    public static final int DEFAULT_FLAG = 0;

    public final Handler handler = new Handler();

    public LoveEffectView(Context context) {
        super(context);
    }

    @Override
    public final void setData(FloatFoProvider data) {
        this.data = data;
        if (!(data instanceof LoveFo)) {
            return;
        }
        LoveFo loveFo = (LoveFo) data;
        int minLeft, maxLeft, minTop, maxTop;
        // For example, a screen width of 1080 with i1.a 10 and i1.b 90 gives minLeft 108 and
        // maxLeft 972; integer division truncates any fraction.
        if (loveFo.st <= 0) {// ranges relative to the screen
            int width = DeviceInfo.getScreenWidth();
            int height = DeviceInfo.getScreenHeight();
            minLeft = width * loveFo.i1.a / 100;
            maxLeft = width * loveFo.i1.b / 100;
            minTop = height * loveFo.i2.a / 100;
            maxTop = height * loveFo.i2.b / 100;
        } else {// ranges relative to the given area
            // Without i4 the call stops before any task is queued.
            if (loveFo.i4 == null) {
                return;
            }

            // Percentages of i4's width and height are offset by i4.l and i4.t, so the results are
            // absolute coordinates.
            minLeft = loveFo.i4.w() * loveFo.i1.a / 100 + loveFo.i4.l;
            maxLeft = loveFo.i4.w() * loveFo.i1.b / 100 + loveFo.i4.l;
            minTop = loveFo.i4.h() * loveFo.i2.a / 100 + loveFo.i4.t;
            maxTop = loveFo.i4.h() * loveFo.i2.b / 100 + loveFo.i4.t;
        }
        CoreManager.INSTANCE.execute(new LoveBitmapTask(this, loveFo, minLeft, maxLeft, minTop, maxTop));
    }

    @Override
    public final void onOrientationChanged(boolean isLandscape) {
        // On rotation, only float windows of type 1 are laid out again.
        if (floatFo.type == 1) {
            FloatManager.INSTANCE.updateLayoutOnUi(this, floatFo);
        }
    }
}
