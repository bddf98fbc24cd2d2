package com.selvatia.one.ui.plugin.action.floats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.fo.ImageFo;
import com.selvatia.core.bean.fo.VideoFo;
import com.selvatia.one.R;
import com.selvatia.one.ui.plugin.action.floats.effect.ShowVideoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Floats of a picked picture or video. */
public class PickedFileScreensTest extends FloatScreens {
    /** The user picks file in the picker the screen started. */
    private static void pick(Activity a, int buttonId, File file) {
        click(a, buttonId);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    private static File png() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void imageWithoutPictureIsRefused() {
        ShowImageActivity a = open(30021);
        click(a, R.id.tv_title);
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getResultIntent());
        assertEquals(a.getString(R.string.notCheckedImage), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedImageWidth() throws IOException {
        ShowImageActivity a = open(30021);
        File file = png();
        pick(a, R.id.v_select_image, file);
        int width = a.imageFo.w + 1;
        plus(a, R.id.sb_width);
        assertEquals(file.getAbsolutePath(), ((ImageFo) shown("image_f")).bd);
        click(a, R.id.tv_title);
        ImageFo shown = run(result(a), "image_f" + PLUGIN);
        assertEquals(file.getAbsolutePath(), shown.bd);
        assertEquals(width, shown.w);
    }

    @Test
    public void imageEditedOverItsShownFloatComesBackAfterATurnAndALeave() throws IOException {
        ShowImageActivity a = open(30021);
        pick(a, R.id.v_select_image, png());
        click(a, R.id.tv_title);
        ActionCo saved = result(a);
        leave();
        int width = ((ImageFo) run(saved, "image_f" + PLUGIN)).w;
        plus(open(saved), R.id.sb_width);
        turn();
        leave();
        assertEquals(width, ((ImageFo) shown("image_f" + PLUGIN)).w);
    }

    @Test
    public void pickedVideoWidth() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        ShowVideoActivity a = open(30079);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        new FileOutputStream(file).close();
        pick(a, R.id.update_bundle_btn, file);
        int width = a.videoFo.w + 1;
        plus(a, R.id.action_floats_page_width);
        assertEquals(file.getAbsolutePath(), ((VideoFo) shown("video_f")).bd);
        click(a, R.id.video_next_btn);
        VideoFo shown = run(result(a), "video_f" + PLUGIN);
        assertEquals(file.getAbsolutePath(), shown.bd);
        assertEquals(width, shown.w);
    }
}
