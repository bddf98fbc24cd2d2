/*
 * A callback for a single primitive float, so the value is passed without boxing.
 */
package app.callback;

public interface FloatCallback {
    void acceptFloat(float value);
}
