/*
 * One-method callback interface; implementers receive the new visibility as a boolean through
 * onVisibilityChanged.
 */
package app.widget.anim2;

// **********************************************************************************
// 可见性变化回调
// **********************************************************************************
public interface VisibilityCallback {

    void onVisibilityChanged(boolean visible);

}
