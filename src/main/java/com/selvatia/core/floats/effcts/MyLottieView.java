package com.selvatia.core.floats.effcts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.selvatia.core.R;
import com.selvatia.core.bean.fo.FloatFo;
import com.selvatia.core.bean.fo.LottieFo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.helper.AnimateTimer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import app.effect.LottieCallback;
import app.floatwindow.FloatFoProvider;
import app.floatwindow.FloatWindowHost;
import app.prefs.DeviceInfo;

import okio.t_2;

/**
 * Float window playing a Lottie animation (keys "lottie…"): the user's JSON file (bt 1, bd a path
 * or URL) or the bundled default. Its progress follows LottieFo.ao through an AnimateTimer, whose
 * end dismisses the window.
 */
public class MyLottieView extends LottieAnimationView implements FloatWindowHost {

    public int lastSizeHash, lastDataHash;
    public LottieFo lottieFo;
    public AnimateTimer animator;
    public FloatFoProvider data;
    public FloatFo floatFo;

    public MyLottieView(Context context) {
        this(context, null);
    }

    public MyLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public final void setData(FloatFoProvider data) {
        this.data = data;
        if (!(data instanceof LottieFo)) {
            return;
        }
        this.lottieFo = (LottieFo) data;
        int dataHash = lottieFo.hashCode();
        // An unchanged hash skips all work, so the animation is not reloaded or restarted.
        if (dataHash == lastDataHash) {
            return;
        }
        lastDataHash = dataHash;
        // so.a is a transparency percentage: 30 gives alpha 0.7.
        setAlpha((100 - lottieFo.so.a) / 100f);
        int sizeHash = lottieFo.so.hashCode();
        if (sizeHash != lastSizeHash && floatFo != null) {
            floatFo.x = lottieFo.so.x;
            floatFo.y = lottieFo.so.y;
            floatFo.w = lottieFo.so.w;
            floatFo.h = lottieFo.so.h;
            FloatManager.INSTANCE.updateLayoutOnUi(this, floatFo);
        }
        lastSizeHash = sizeHash;

        LottieComposition composition = loadComposition(lottieFo);
        if (composition == null) {
            return;
        }
        setComposition(composition);
        if (animator == null) {
            animator = new AnimateTimer(0, 1, new LottieCallback(this), new LottieCallback(this));
        }
        animator.start(lottieFo.ao);
    }

    /**
     * Parsed on the calling thread, so the view is only touched on its own thread. A file that
     * cannot be read falls back to the bundled animation.
     */
    public final LottieComposition loadComposition(LottieFo fo) {
        if (fo.bt == 1 && t_2.g0(fo.bd)) {
            try {
                File file;
                if (fo.bd.startsWith("http")) {
                    file = t_2.B(fo.bd);
                    if (file == null || !file.exists()) {
                        file = t_2.o(fo.bd);
                    }
                } else {
                    file = new File(fo.bd);
                }
                if (file != null && file.exists()) {
                    try (InputStream in = new FileInputStream(file)) {
                        LottieResult<LottieComposition> result = LottieCompositionFactory.fromJsonInputStreamSync(in, file.getAbsolutePath());
                        if (result.getValue() != null) {
                            return result.getValue();
                        }
                        DeviceInfo.reportError("MyLottieView parse error", result.getException(), false, false);
                    }
                }
            } catch (Exception e) {
                DeviceInfo.reportError("MyLottieView error", e, false, false);
            }
        }
        LottieResult<LottieComposition> result = LottieCompositionFactory.fromRawResSync(getContext(), R.raw.default_lottie);
        return result.getValue();
    }

    @Override
    public FloatFoProvider getData() {
        return data;
    }

    @Override
    public final boolean isAttached() {
        return false;
    }

    @Override
    public FloatFo getFloatFo() {
        return floatFo;
    }

    @Override
    public void setFloatFo(FloatFo floatFo) {
        this.floatFo = floatFo;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.stop();
            animator = null;
        }
    }
}
