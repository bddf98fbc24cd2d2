package kotlinx.coroutines;

import android.graphics.Bitmap;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.selvatia.core.bean.po.AppPo;
import com.selvatia.core.bean.wo.AppWo;
import com.selvatia.one.bean.item.AppItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.image.AppUtils;
import okio.t_2;

/**
 * Second name for helpers of t_2 and v_2 used by the newer screens, plus the few helpers only
 * they use.
 */
public final class u_2 {

    private u_2() {
    }

    public static <T> T f0(String json, Class<T> type) {
        return v_2.j0(json, type);
    }

    public static <T> T h(String json, Class<T> type) {
        return v_2.j0(json, type);
    }

    public static <T> T parseObject(String json, Class<T> type) {
        return v_2.j0(json, type);
    }

    public static <T> List<T> e0(String json, Class<T> type) {
        return v_2.i0(json, type);
    }

    public static <T> List<T> parseList(String json, Class<T> type) {
        return v_2.i0(json, type);
    }

    /** The app list passed between the app picker and the app-list settings (a JSON array). */
    public static List<AppWo> l0(String json) {
        return v_2.i0(json, AppWo.class);
    }

    public static String n0(Object value) {
        return v_2.E0(value);
    }

    public static void q0(int resId) {
        t_2.J0(resId);
    }

    public static Bitmap t(View view) {
        return v_2.w(view);
    }

    public static boolean j0(Bitmap bitmap, File file, Bitmap.CompressFormat format, boolean recycle) {
        return v_2.u0(bitmap, file, format, recycle);
    }

    /** Title of an action type. */
    public static String Y(int actionType) {
        return t_2.T(actionType);
    }

    /** Icon glyph of an action type. */
    public static String B(int actionType) {
        return t_2.J(actionType);
    }

    /** Label of an app. */
    public static String n(String packageName) {
        return v_2.q(packageName);
    }

    /** List entry for an installed app; it is searched by name and package. */
    public static AppItem a(AppPo po) {
        String name = po.getAppName() == null ? "" : po.getAppName();
        return new AppItem(po, name + " " + po.getPackageName());
    }

    /** Text sources offered for a title or content: 1 and 0, to which callers prepend event values. */
    public static List<Integer> U() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(0);
        return list;
    }

    public static List<Integer> getBarrageBitmapList() {
        return AppUtils.getDefaultIconTypes();
    }

    /** color with its alpha replaced by alpha (0 to 1). */
    public static int u0(float alpha, int color) {
        return ColorUtils.setAlphaComponent(color, Math.round(Math.max(0f, Math.min(1f, alpha)) * 255));
    }

    /** Text colour that disabled entries fade (through u0). */
    public static int J() {
        return v_2.P();
    }

    /** Colour of a selected tag. */
    public static int I() {
        return v_2.U();
    }
}
