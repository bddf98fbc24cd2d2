/*
 * Marker view interface; the presenter casts it to SelectAppActivity.
 */
package selectapp;

import app.action.ItemListener;

public interface SelectAppView extends ItemListener {
}
