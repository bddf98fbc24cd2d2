/*
 * Builds and starts one particle burst for a LoveEffectView. It wraps the bitmap in one
 * BitmapSprite per particle, configures a ParticleState with spawn bounds, modifiers and
 * transitions, places each sprite at a random point and adds a ParticleField to the container. A
 * ValueAnimator then drives the burst for the state's lifetime. LoveBitmapTask posts this task
 * through view.handler. All values come from the LoveFo and the four bounds given to the
 * constructor.
 */
package app.effect;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import animation.AlphaTransition;
import animation.ScaleTransition;
import app.effect2.BitmapSprite;
import app.effect2.EffectAnimatorListener;
import app.effect2.ParticleState;
import app.image.AppUtils;
import app.modifier.FloatRangeModifier;
import app.modifier.ParticleModifier;
import app.modifier.RangeModifier;
import app.prefs.DeviceInfo;
import com.airbnb.lottie.AnimatorUpdateDispatcher;
import com.selvatia.core.bean.fo.LoveFo;
import com.selvatia.core.floats.effcts.LoveEffectView;
import com.selvatia.core.part.particle.ParticleField;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

// 渲染处理: 心动特效
public final class LoveParticleTask implements Runnable {

    public final int xMin;
    public final int xMax;
    public final int yMin;
    public final int yMax;
    public final LoveFo loveFo;
    public final Bitmap bitmap;
    public final LoveEffectView view;

    public LoveParticleTask(LoveEffectView loveEffectView, LoveFo loveFo, Bitmap bitmap, int i, int i2, int i3, int i4) {
        this.view = loveEffectView;
        this.loveFo = loveFo;
        this.bitmap = bitmap;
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
        // count, lifetime, random and the lists filled below are all read from this state.
        ParticleState particleInstance = new ParticleState(view, loveFo.n, loveFo.d);
        List<Integer> colorList = loveFo.cs;
        int iRadius = loveFo.r;
        ArrayList arrayList = particleInstance.pending;

        // 按颜色列表为每个粒子生成图片精灵
        Bitmap background = bitmap;
        int count = particleInstance.count;
        // If the bitmap is missing or recycled, no sprites are added and the empty check further
        // down returns before any view work.
        if (null != background && !background.isRecycled()) {
            int iSize = 0;
            if (colorList != null && !colorList.isEmpty()) {
                iSize = colorList.size();
            }
            for (int i2 = 0; i2 < count; i2++) {
                // Colours cycle by index: with 3 colours, particles 0 to 4 get colours 0, 1, 2, 0,
                // 1. With no colours, -1 is passed.
                arrayList.add(new BitmapSprite(background, iSize > 0 ? colorList.get(i2 % iSize) : -1, iRadius));
            }
        }

        // 开始设置布局属性
        particleInstance.spawnX = this.xMin;
        particleInstance.spawnY = this.xMax;
        particleInstance.spawnWidth = this.yMin;
        particleInstance.spawnHeight = this.yMax;

        // The value is divided by 100: 150 gives 1.5.
        float minScale = loveFo.ms / 100.0f;
        float maxScale = loveFo.mas / 100.0f;
        int minAngle = loveFo.ma;
        int maxAngle = loveFo.maa;
        ArrayList arrayList2 = particleInstance.trails;
        // Each modifier in trails is applied to every sprite, in list order, using the state's
        // Random.
        arrayList2.add(new RangeModifier(minScale, maxScale, minAngle, maxAngle, 1));

        float minRadius = loveFo.mr;
        float maxRadius = loveFo.mar;
        arrayList2.add(new FloatRangeModifier(minRadius, maxRadius, 0));

        float fadeIn = loveFo.f1 / 100.0f;
        float fadeOut = loveFo.f2 / 100.0f;
        arrayList2.add(new FloatRangeModifier(fadeIn, fadeOut, 1));

        // The value is divided by 50,000: 25,000 gives 0.5.
        float colorStart = loveFo.c1 / 50000.0f;
        float colorEnd = loveFo.c2 / 50000.0f;
        int alphaStart = loveFo.a1;
        int alphaEnd = loveFo.a2;
        arrayList2.add(new RangeModifier(colorStart, colorEnd, alphaStart, alphaEnd, 0));

        // The fade starts at lifetime minus fa/100 of d. With lifetime 2000, fa 25 and d 2000, it
        // runs from 1500 to 2000.
        AlphaTransition alphaTransition = new AlphaTransition(
                particleInstance.lifetime - ((long) ((loveFo.fa / 100.0f) * loveFo.d)),
                particleInstance.lifetime,
                new LinearInterpolator()
        );
        ArrayList arrayList3 = particleInstance.particles;
        arrayList3.add(alphaTransition);
        ScaleTransition scaleTransition = new ScaleTransition(
                particleInstance.lifetime - ((long) ((loveFo.so / 100.0f) * loveFo.d)),
                particleInstance.lifetime,
                new LinearInterpolator()
        );
        arrayList3.add(scaleTransition);
        // For example, loveFo.a = 30 gives 0.7, which becomes the ParticleField's alpha.
        particleInstance.scale = (100 - loveFo.a) / 100.0f;
        Interpolator g = AppUtils.getInterpolator(loveFo.i3);

        if (arrayList.isEmpty()) {
            DeviceInfo.logWarn("oneShot empty particleList");
            return;
        }

        ArrayList arrayList4 = particleInstance.items;
        long j = particleInstance.lifetime;
        Random random = particleInstance.random;

        for (int j2 = 0; j2 < count; j2++) {
            // The loop removes exactly count sprites, the same number added above, so pending ends
            // empty and remove(0) cannot run out.
            BitmapSprite particle = (BitmapSprite) arrayList.remove(0);
            // Scale and alpha are reset to a known base before the modifiers adjust them.
            particle.scale = 1.0f;
            particle.alpha = 255;
            for (int i5 = 0; i5 < particleInstance.trails.size(); i5++) {
                ((ParticleModifier) particleInstance.trails.get(i5)).apply(particle, particleInstance.random);
            }
            int i6 = particleInstance.spawnX;
            int i7 = particleInstance.spawnY;
            if (i6 != i7) {
                // The result lies in [min, max), in either order. Bounds 100 and 300 give 100 +
                // nextInt(200), so 100 to 299. Equal bounds are used as they are, so nextInt never
                // gets zero.
                i6 = i6 < i7 ? i6 + random.nextInt(i7 - i6) : i7 + random.nextInt(i6 - i7);
            }

            int i8 = particleInstance.spawnWidth;
            int i9 = particleInstance.spawnHeight;
            if (i8 != i9) {
                i8 = i8 < i9 ? i8 + random.nextInt(i9 - i8) : i9 + random.nextInt(i8 - i9);
            }

            float f = i6;
            float f2 = i8;
            Bitmap bitmap = particle.bitmap;
            // Integer division centres the pivot. A 40 px wide bitmap spawned at x 200 starts at
            // 180, so the sprite is centred on the spawn point.
            particle.pivotX = bitmap.getWidth() / 2;
            particle.pivotY = bitmap.getHeight() / 2;
            particle.startX = f - particle.pivotX;
            particle.startY = f2 - particle.pivotY;
            particle.translateX = particle.startX;
            particle.translateY = particle.startY;
            particle.duration = j;
            particle.startTime = 0L;
            // All sprites share the one list holding the alpha and scale transitions.
            particle.modifiers = arrayList3;
            arrayList4.add(particle);
        }

        ViewGroup viewgroup = particleInstance.container;
        particleInstance.particleField = new ParticleField(viewgroup.getContext());
        particleInstance.particleField.setAlpha(particleInstance.scale);
        viewgroup.addView(particleInstance.particleField);
        particleInstance.particleField.setParticles(arrayList4);

        // The animator counts from 0 to lifetime over lifetime milliseconds. It feeds each frame
        // to particleInstance and reports the end to EffectAnimatorListener, using the
        // interpolator chosen by loveFo.i3.
        ValueAnimator particleAnimator = ValueAnimator.ofInt(0, (int) j);
        particleAnimator.setDuration(j);
        particleAnimator.addUpdateListener(new AnimatorUpdateDispatcher(7, particleInstance));
        particleAnimator.addListener(new EffectAnimatorListener(particleInstance));
        particleAnimator.setInterpolator(g);
        particleAnimator.start();
    }
}
