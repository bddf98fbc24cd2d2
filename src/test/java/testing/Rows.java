package testing;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.AbsListView;
import java.time.Duration;

/** What a list on screen shows: the text of one view in each row. */
public final class Rows {
    private Rows() {
    }

    public static List<String> texts(RecyclerView list, int viewId) {
        // lay the list out at screen size, so it binds its rows whatever room its layout gives it
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(viewId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** Taps row position of a list as drawn on the screen, once the rows have slid into place. */
    public static void tap(RecyclerView list, int position) {
        // a window just opened is attached on the next frame
        shadowOf(Looper.getMainLooper()).idle();
        Drawn.layout(list.getRootView());
        list.scrollToPosition(position);
        Drawn.layout(list.getRootView());
        // rows may slide in, and pages scroll, when shown; the user taps them where they come to
        // rest, once the window has been drawn again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.getRootView().draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        Drawn.layout(list.getRootView());
        Drawn.tap(list.findViewHolderForAdapterPosition(position).itemView);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps item position of a list or grid as drawn on the screen, scrolled into sight first. */
    public static void tap(AbsListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        Drawn.layout(list.getRootView());
        list.setSelection(position);
        Drawn.layout(list.getRootView());
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        Drawn.assertPressable(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
