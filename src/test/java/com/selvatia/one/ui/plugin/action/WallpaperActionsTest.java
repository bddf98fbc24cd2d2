package com.selvatia.one.ui.plugin.action;

import static com.selvatia.one.ui.plugin.action.Screens.choose;
import static com.selvatia.one.ui.plugin.action.Screens.click;
import static com.selvatia.one.ui.plugin.action.Screens.dialog;
import static com.selvatia.one.ui.plugin.action.Screens.ok;
import static com.selvatia.one.ui.plugin.action.Screens.open;
import static com.selvatia.one.ui.plugin.action.Screens.result;
import static com.selvatia.one.ui.plugin.action.Screens.run;
import static com.selvatia.one.ui.plugin.action.Screens.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;

import com.selvatia.core.bean.fo.ImageFo;
import com.selvatia.core.bean.po.PartPo;
import com.selvatia.one.R;
import com.selvatia.one.ui.plugin.action.config.CancelWallpaperActivity;
import com.selvatia.one.ui.plugin.action.config.FileWallpaperActivity;
import com.selvatia.one.ui.plugin.action.config.PartWallpaperActivity;
import com.selvatia.one.ui.plugin.action.config.SetWallpaperActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.io.FileOutputStream;

import app.db.DbManager;
import kotlinx.coroutines.v_2;
import okio.t_2;
import testing.Drawn;

/** Wallpaper actions: a picked image, a downloaded part, a folder, and cancelling. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperActionsTest.Wallpapers.class)
public class WallpaperActionsTest {
    /**
     * Stand-in for the system wallpaper service. Robolectric's own shadow refers to API 36
     * classes that the SDK 35 android-all jar lacks, so WallpaperManager cannot load with it.
     */
    @Implements(WallpaperManager.class)
    public static class Wallpapers {
        static Bitmap desktop;

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect hint, boolean backup, int which) {
            if ((which & WallpaperManager.FLAG_SYSTEM) != 0) {
                desktop = bitmap;
            }
            return 1;
        }

        @Implementation
        protected void clear(int which) {
            if ((which & WallpaperManager.FLAG_SYSTEM) != 0) {
                desktop = null;
            }
        }

        @Resetter
        public static void reset() {
            desktop = null;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.SET_WALLPAPER);
    }

    private File image(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the image picker the screen opened with file. */
    private static void pickImage(Activity screen, File file) {
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Screens.idle();
    }

    /** Ticks the desktop wallpaper in the targets dialog. */
    private static void desktop() {
        choose(t_2.X(2));
        ok(dialog());
    }

    @Test
    public void pickedImageBecomesTheWallpaperAndCancelClearsIt() throws Exception {
        SetWallpaperActivity screen = open(30087);
        click(screen, R.id.confirm);
        assertFalse(screen.isFinishing());
        tap(screen, 0);
        pickImage(screen, image(app.getCacheDir(), "wall.png"));
        // the alpha applies only to the transparent wallpaper, so only it offers the alpha
        tap(screen, 1);
        choose(t_2.X(1));
        ok(dialog());
        Drawn.assertShown(screen.findViewById(R.id.sb_alpha));
        tap(screen, 1);
        choose(t_2.X(1));
        desktop();
        Drawn.assertHidden(screen.findViewById(R.id.sb_alpha));
        click(screen, R.id.confirm);
        run(result(screen));
        assertNotNull(Wallpapers.desktop);

        CancelWallpaperActivity cancel = open(30587);
        click(cancel, R.id.btnConfirm);
        assertFalse(cancel.isFinishing());
        tap(cancel, 0);
        desktop();
        click(cancel, R.id.btnConfirm);
        run(result(cancel));
        assertNull(Wallpapers.desktop);
    }

    @Test
    public void downloadedImagePartBecomesTheWallpaper() throws Exception {
        ImageFo fo = new ImageFo();
        fo.bd = image(app.getFilesDir(), "part.png").getAbsolutePath();
        PartPo part = new PartPo();
        part.cid = 31;
        part.t = 30021;
        part.d = v_2.E0(fo);
        DbManager.getInstance().savePart(part);

        PartWallpaperActivity screen = open(30088);
        click(screen, R.id.text_save);
        assertFalse(screen.isFinishing());
        tap(screen, 0);
        desktop();
        click(screen, R.id.text_save);

        run(result(screen));
        assertNotNull(Wallpapers.desktop);
    }

    @Test
    public void imageFromThePickedFolderBecomesTheWallpaper() throws Exception {
        File folder = new File(app.getFilesDir(), "walls");
        FileWallpaperActivity screen = open(30089);
        click(screen, R.id.wallpaper_confirm);
        assertFalse(screen.isFinishing());
        tap(screen, 0);
        pickImage(screen, image(folder, "a.png"));
        tap(screen, 1);
        desktop();
        click(screen, R.id.wallpaper_confirm);

        run(result(screen));
        assertNotNull(Wallpapers.desktop);
    }
}
