/*
 * Contract for any object that supplies a single View through getView.
 */
package app.refresh;

import android.view.View;

public interface ViewProvider {
    View getView();
}
