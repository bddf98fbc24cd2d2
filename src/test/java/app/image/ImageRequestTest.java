package app.image;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class ImageRequestTest {
    private static ImageView sized(int height) {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(100, height));
        return view;
    }

    private static void load(File file, ImageView view) {
        ImageRequest request = new ImageRequest(file.getAbsolutePath());
        request.width = 100;
        request.height = 150;
        request.into(view);
    }

    /** A list row reused for a cover the memory cache holds still takes that cover's height. */
    @Test
    public void aCachedPictureStillGetsTheRequestedHeight() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tall-cover.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView first = sized(40);
        load(file, first);
        ServerRule.await(() -> first.getDrawable() instanceof BitmapDrawable);

        ImageView reused = sized(40);
        load(file, reused);
        assertEquals(150, reused.getLayoutParams().height);
    }
}
