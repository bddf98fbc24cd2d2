package com.selvatia.core.floats.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import cache.BitmapCache;

import com.selvatia.core.bean.fo.FloatFo;
import com.selvatia.core.bean.fo.ImageFo;

import support.ImageFileLoader;

import java.io.File;
import java.io.Serializable;

import util.StringUtils;
import util.TaskRunner;

import runnable.ImageLoadRunnable;

import floatview.FloatView;
import floatview.FloatTouchListener;

import task.ImageBitmapRunnable;

public class MyImageView extends ImageView implements FloatView {

    public MyImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * Uses the cached bitmap for fo.bd when it is still usable. Otherwise it decodes the file once
     * and caches it. A missing file leaves the view unchanged.
     */
    public static void loadImage(MyImageView view, ImageFo fo) {
        String bd = fo.bd;
        Bitmap bitmap = BitmapCache.get(bd);
        if (bitmap != null && !bitmap.isRecycled()) {
            //填充图片
            view.setMyImageBitmap(bitmap);
        } else {
            File file = ImageFileLoader.getFile(fo.bd);
            if (file == null) return;
            if (!file.exists()) return;
            // Decoding happens on the calling thread. Only the display step is posted to the view.
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap != null && !bitmap.isRecycled()) {
                //填充图片
                view.setMyImageBitmap(bitmap);
                //建立缓存
                BitmapCache.put(bd, bitmap, false);
            }
        }
    }

    @WorkerThread
    @Override
    public final void bindData(@Nullable Serializable fo) {
        // Null data, data other than ImageFo, and an empty bd are ignored.
        if (fo == null) return;
        if (fo instanceof ImageFo) {
            //参数接收
            ImageFo imageFo = (ImageFo) fo;
            if (StringUtils.isEmpty(imageFo.bd)) return;
            //容器适配
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
            // Existing layout params are reused and resized. New ones are created only when the
            // view has none yet.
            if (params == null) params = new FrameLayout.LayoutParams(imageFo.w, imageFo.h);
            else {
                ViewGroup.LayoutParams finalParams = params;
                finalParams.height = imageFo.h;
                finalParams.width = imageFo.w;
            }
            params.leftMargin = imageFo.x;
            params.topMargin = imageFo.y;
            // The a field is a transparency percentage: a = 30 gives alpha (100 - 30) / 100 = 0.7.
            // The bitmap itself is loaded through TaskRunner afterwards.
            setLayoutParams(params);
            //透明处理
            setAlpha((100 - imageFo.a) / 100.0f);

            //bitmap加载
            TaskRunner.execute(new ImageLoadRunnable(this, imageFo, 4));
        }
    }

    @Override
    public final void updateFloat(FloatFo fo) {

    }

    @Override
    public final boolean isTouchable() {
        return true;
    }

    @Override
    public void setVelveVioListener(FloatTouchListener touchListener) {

    }

    private void setMyImageBitmap(Bitmap bitmap) {
        // Posting puts the bitmap onto the view from the UI thread, so loadImage can be called
        // from a worker thread.
        post(new ImageBitmapRunnable(this, bitmap, 4));
    }

}
