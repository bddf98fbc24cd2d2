/*
 * Holds a shared float-window configuration object and a window class name, and builds the cache
 * path of an upload image.
 */
package com.selvatia.core.utils;

import com.selvatia.base.BaseApp;
import com.selvatia.core.bean.fo.FloatFo;

import java.io.File;

public abstract class FloatFileUtils {
    public static final FloatFo floatConfig;
    public static final String softInputWindowClass;

    static {
        floatConfig = new FloatFo();
        softInputWindowClass = "android.inputmethodservice.SoftInputWindow";
    }

    /**
     * Returns the same path on every call. The file itself is not created here.
     */
    public static File uploadViewFile() {
        return new File(BaseApp.instance.getCacheDir(), "uploadView.png");
    }
}
