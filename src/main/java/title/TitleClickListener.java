package title;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.selvatia.one.view.title.TitleView;

/**
 * Clicks on a TitleView: index 0 is the back button, which closes the screen holding the title.
 * Index 1 is the right icon; screens that give it an action install their own through
 * TitleView.initIcon.
 */
public final class TitleClickListener implements View.OnClickListener {
    public final TitleView titleView;
    public final int index;

    public TitleClickListener(TitleView titleView, int index) {
        this.titleView = titleView;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index != 0) {
            return;
        }
        Context context = titleView.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
