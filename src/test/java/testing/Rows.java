package testing;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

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
}
