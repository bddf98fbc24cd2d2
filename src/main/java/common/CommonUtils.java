package common;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import app.prefs.DeviceInfo;
import app.prefs.PreferenceStore;

import com.selvatia.base.BaseApp;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.po.AppPo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlinx.coroutines.v_2;
import okio.t_2;

/**
 * Helpers of the newer editor screens: installed apps, views, screen size and action menus.
 */
public final class CommonUtils {

    /**
     * Entries of the action menu of the loop and random-action editors.
     */
    public static final int MENU_EDIT = 0;
    public static final int MENU_INSERT = 1;
    public static final int MENU_COPY = 2;
    public static final int MENU_PASTE = 3;
    public static final int MENU_ENABLE = 4;
    public static final int MENU_DISABLE = 5;
    public static final int MENU_DELETE = 6;

    private CommonUtils() {
    }

    /**
     * Every installed app. The list is also kept under "appList2", so the picker can show it at
     * once next time.
     */
    public static List<AppPo> getAppPoList() {
        PackageManager manager = BaseApp.instance.getPackageManager();
        List<AppPo> apps = new ArrayList<>();
        List<PackageInfo> packages = manager.getInstalledPackages(0);
        for (PackageInfo info : packages) {
            ApplicationInfo appInfo = info.applicationInfo;
            if (appInfo == null) {
                continue;
            }
            AppPo po = new AppPo();
            po.setPackageName(info.packageName);
            po.setAppName(String.valueOf(manager.getApplicationLabel(appInfo)));
            po.setVersionName(info.versionName);
            po.setVersionCode(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode);
            po.setSystem((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
            po.setInstalledTime(info.firstInstallTime);
            po.setLastUpdatedTime(info.lastUpdateTime);
            Intent launch = manager.getLaunchIntentForPackage(info.packageName);
            if (launch != null && launch.getComponent() != null) {
                po.setActivity(launch.getComponent().getClassName());
            }
            apps.add(po);
        }
        PreferenceStore.putString("appList2", v_2.E0(apps));
        return apps;
    }

    /**
     * VISIBLE when visible, else GONE.
     */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public static int getScreenWidth() {
        return DeviceInfo.getScreenWidth();
    }

    public static int screenWidth() {
        return DeviceInfo.getScreenWidth();
    }

    public static int screenHeight() {
        return DeviceInfo.getScreenHeight();
    }

    public static int dpToPx(float dp) {
        return DeviceInfo.dpToPx(dp);
    }

    /**
     * A copy of the image no larger than maxKb and the given size, or null.
     */
    public static File compressImage(File source, int maxKb, int maxWidth, int maxHeight) {
        return v_2.w0(source, maxKb, maxWidth, maxHeight);
    }

    /**
     * Window setup before the layout is set.
     */
    public static void initActivity(Activity activity) {
        v_2.e0(activity);
    }

    /**
     * An action as listed in an editor: its description, or the action's name.
     */
    public static String getActionTitle(ActionCo action) {
        return t_2.c0(action.d, t_2.T(action.type));
    }

    /**
     * Menu of one action of a list, or of the list's add entry when onItem is false. Paste is
     * offered while an action is copied; enable or disable depending on the action's state.
     */
    public static List<Integer> getMenuOptions(boolean onItem, boolean canPaste, boolean disabled) {
        List<Integer> options = new ArrayList<>();
        if (onItem) {
            options.add(MENU_EDIT);
        }
        options.add(MENU_INSERT);
        if (onItem) {
            options.add(MENU_COPY);
        }
        if (canPaste) {
            options.add(MENU_PASTE);
        }
        if (onItem) {
            options.add(disabled ? MENU_ENABLE : MENU_DISABLE);
            options.add(MENU_DELETE);
        }
        return options;
    }

    /**
     * Entrance animations of a text float, as for lyrics (see AppUtils.getAnimTypeName).
     */
    public static List<Integer> actionTypeOptions() {
        return new ArrayList<>(Arrays.asList(0, 1, 2, 5, 6, 3));
    }
}
