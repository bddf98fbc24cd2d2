package com.selvatia.core.floats.one;

import android.content.Context;

import app.floatwindow.FloatFoProvider;
import app.prefs.ClipboardUtils;

import com.selvatia.core.bean.fo.OneFo;
import com.selvatia.core.floats.base.BaseView;

import okio.t_2;

public class OneView extends BaseView {
    public OneView(Context context) {
        super(context);
    }

    @Override
    public final void setData(FloatFoProvider floatFo) {
        this.data = floatFo;
        // fo.t is set to null after copying, so passing the same object again does not copy the
        // text a second time.
        if (floatFo instanceof OneFo) { // 要对浮窗数据进行处理
            OneFo fo = (OneFo) floatFo;
            if (t_2.g0(fo.t)) {
                ClipboardUtils.copyToClipboard(fo.t);
                fo.t = null;
            }
        }
    }
}
