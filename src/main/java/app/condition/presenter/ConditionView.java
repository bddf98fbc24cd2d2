/*
 * Marker type the presenter's listener is cast through; it declares nothing of its own.
 */
package app.condition.presenter;

import app.action.ItemListener;

public interface ConditionView extends ItemListener { }
