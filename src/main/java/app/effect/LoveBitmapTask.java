/*
 * Background step of a LoveEffectView burst. It loads a bitmap sized by loveFo.s through v_2.u,
 * with a fallback drawable chosen from loveFo.cs. If the load succeeds, it posts a
 * LoveParticleTask, carrying the bitmap and the four bounds, to view.handler.
 */
package app.effect;

import android.graphics.Bitmap;

import com.selvatia.core.R;
import com.selvatia.core.bean.fo.LoveFo;
import com.selvatia.core.floats.effcts.LoveEffectView;

import io.github.doodle.enums.ClipType;

import java.util.List;

import kotlinx.coroutines.v_2;

// 图片加载处理: 心动特效
public final class LoveBitmapTask implements Runnable {

    public final int xMin;
    public final int xMax;
    public final int yMin;
    public final int yMax;
    public final LoveFo loveFo;
    public final LoveEffectView view;

    public LoveBitmapTask(LoveEffectView loveEffectView, LoveFo loveFo, int i, int i2, int i3, int i4) {
        this.view = loveEffectView;
        this.loveFo = loveFo;
        this.xMin = i;
        this.xMax = i2;
        this.yMin = i3;
        this.yMax = i4;
    }

    @Override
    public final void run() {
        int i = LoveEffectView.DEFAULT_FLAG;
        LoveEffectView view = this.view;
        view.getClass();
        LoveFo loveFo = this.loveFo;
        // This write changes the shared LoveFo itself, so loveFo.bd stays null after this run.
        if (loveFo.bt <= 0) {
            loveFo.bd = null;
        }
        List colors = loveFo.cs;
        // A null or empty cs picks ic_love_pink; otherwise ic_love_fill is used.
        int id = (colors == null || colors.isEmpty()) ? R.drawable.ic_love_pink : R.drawable.ic_love_fill;
        String str = loveFo.bd;
        int i2 = loveFo.s;
        Bitmap u = v_2.u(str, i2, i2, ClipType.CENTER_INSIDE, id, true, false);
        // A null or recycled bitmap ends the task here, so no particles are created.
        if (u == null || u.isRecycled()) {
            return;
        }
        view.handler.post(new LoveParticleTask(view, loveFo, u, this.xMin, this.xMax, this.yMin, this.yMax));
    }
}
