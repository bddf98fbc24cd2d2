package tabs;

import android.view.View;

import com.selvatia.one.ui.main.NewMainActivity;

/**
 * Bottom-bar tab of NewMainActivity: a click selects the tab at its index.
 */
public final class TabClickListener implements View.OnClickListener {
    public final NewMainActivity activity;
    public final int index;

    public TabClickListener(NewMainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        activity.selectTab(index);
    }
}
