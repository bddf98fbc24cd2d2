/*
 * Plays a video inside a floating window through a TextureView and a MediaPlayer that the
 * constructor creates once. setData receives a VideoFo and applies alpha, then moves the window
 * through FloatManager when the size hash changes, then sets volume and stream type. It calls
 * openMediaPlayer only when the source string differs from the last one. openMediaPlayer can open
 * nothing until the surface field is set. onDetachedFromWindow releases both the surface and the
 * player, so no player call may follow detachment.
 */
package com.selvatia.core.floats.effcts;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.PixelCopy;
import android.view.Surface;
import android.view.TextureView;

import androidx.activity.RunnableDispatcher;

import app.effect.MediaCompletionListener;
import app.effect.PixelCopySaver;
import app.effect.PlayerErrorListener;
import app.effect.PlayerPreparedListener;
import app.effect.SurfaceListener;
import app.floatwindow.FloatFoProvider;
import app.floatwindow.FloatWindowHost;
import app.prefs.DeviceInfo;

import com.selvatia.base.BaseApp;
import com.selvatia.core.CoreManager;
import com.selvatia.core.bean.ao.VolumeAo;
import com.selvatia.core.bean.fo.FloatFo;
import com.selvatia.core.bean.fo.VideoFo;
import com.selvatia.core.floats.FloatManager;

import java.io.File;
import java.util.Objects;

import okio.t_2;

public class MyTextureView extends TextureView implements FloatWindowHost {

    public static final int INITIAL_INDEX = 0;
    public Surface surface;
    public MediaPlayer mediaPlayer;
    public VideoFo videoFo;
    public String dataSource;
    public int playState = INITIAL_INDEX;
    /**
     * Hash of the last applied size; the window layout is pushed only when sizeHashCode differs
     * from it.
     */
    public int sizeHash = 0;

    public FloatFo floatFo;


    public MyTextureView(Context context) {
        this(context, null);
    }

    public MyTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.setSurfaceTextureListener(new SurfaceListener(0, this));
        // mediaPlayer has no initializer, so this block runs once for each new view.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setScreenOnWhilePlaying(false);
            mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
            mediaPlayer.setOnCompletionListener(new MediaCompletionListener(0, this));
            mediaPlayer.setOnErrorListener(new PlayerErrorListener(0, this));
        }
    }

    @Override
    public final void setData(FloatFoProvider fo) {
        if (fo instanceof VideoFo) {
            this.videoFo = (VideoFo) fo;
            // videoFo is stored before this check, so getData returns the new object even when the
            // rest is skipped.
            if (t_2.i0(videoFo.bd))
                return;

            //apply alpha
            float alpha = (100 - this.videoFo.a) / 100f;
            setAlpha(alpha);

            int hashCode = this.videoFo.sizeHashCode();
            if (hashCode != sizeHash) {
                // floatFo must have been set through setFloatFo before a size change arrives,
                // since its fields are written directly.
                this.floatFo.x = videoFo.x;
                this.floatFo.y = videoFo.y;
                this.floatFo.w = videoFo.w;
                this.floatFo.h = videoFo.h;
                FloatManager.INSTANCE.updateLayoutOnUi(this, floatFo);
                sizeHash = hashCode;
            }

            //apply volume
            if (videoFo.v == 0) {
                mediaPlayer.setVolume(0f, 0f);
            } else if (videoFo.v > 0) {
                mediaPlayer.setVolume(1f, 1f);
                final VolumeAo volumeAo = new VolumeAo();
                volumeAo.v = videoFo.v;
                volumeAo.s = videoFo.s;
                volumeAo.f = 8;
                t_2.D0(volumeAo);
            } else {
                mediaPlayer.setVolume(1f, 1f);
            }
            mediaPlayer.setAudioStreamType(videoFo.s);

            //apply path
            if (Objects.equals(dataSource, videoFo.bd)) {
                return;
            }
            dataSource = videoFo.bd;
            openMediaPlayer();
        }
    }

    /**
     * Remote http paths play from the file t_2.B returns when it exists; otherwise RunnableDispatcher is queued
     * on CoreManager and the URL is streamed. Nothing opens without a surface, and errors are
     * reported, not thrown.
     */
    public final void openMediaPlayer() {
        try {
            if (videoFo != null && videoFo.bd != null) {
                String path = videoFo.bd;
                // Any path starting with http counts as remote, including https.
                if (path.startsWith("http")) {
                    File file = t_2.B(videoFo.bd);
                    if (file != null && file.exists()) {
                        path = file.getAbsolutePath();
                    } else {
                        CoreManager.INSTANCE.execute(new RunnableDispatcher(13, this));
                    }
                }
                // reset puts the player back in its idle state, which setDataSource needs when a
                // source was set before; prepareAsync returns at once and completion reaches
                // PlayerPreparedListener.
                if (surface != null) {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(BaseApp.instance, Uri.parse(path));
                    mediaPlayer.setSurface(surface);
                    mediaPlayer.setAudioStreamType(videoFo.s);
                    mediaPlayer.prepareAsync();
                }
            }
        } catch (Exception e) {
            DeviceInfo.reportError("openMediaPlayer error", e, false, true);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // The surface is released before the player, and both fields are nulled so a second detach
        // does nothing.
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean isAttached() {
        try {
            if (surface != null) {
                // A zero width or height makes createBitmap throw, which the catch below prints.
                // The copy itself arrives later in PixelCopySaver on CoreManager's handler, and
                // only on API 24 or newer.
                Bitmap bmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    PixelCopy.request(surface, bmp, new PixelCopySaver(bmp), CoreManager.INSTANCE.getHandler());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is false in every case, whatever the copy does.
        return false;
    }

    @Override
    public FloatFoProvider getData() {
        return videoFo;
    }

    @Override
    public void setFloatFo(FloatFo floatFo) {
        this.floatFo = floatFo;
    }

    @Override
    public FloatFo getFloatFo() {
        return floatFo;
    }
}
