/*
 * Contract for a component that supplies its View and receives a RefreshResult through onFinish.
 */
package app.refresh;

import android.view.View;

public interface RefreshView {
    View getView();

    void onFinish(RefreshResult result);
}
