/*
 * Bundles a FloatManager, a float name, a FloatFoProvider and a kind into a Runnable, so one
 * static FloatManager forward call can be queued and made later; run passes the three stored
 * values, unchanged, to the method the kind picks.
 */
package app.floats;

import app.floatwindow.FloatFoProvider;

import com.selvatia.core.floats.FloatManager;

// Runs one named FloatManager action with a provider, chosen by the kind index.
public final class FloatCallbackTask implements Runnable {
    public final int kind;
    public final FloatManager manager;
    public final String name;
    public final FloatFoProvider callback;

    /**
     * Kind is the last argument here though it is the first field; only 0 to 3 have their own
     * case, so any other value, such as 4 or -1, runs forwardUpdateDataOnMain.
     */
    public FloatCallbackTask(FloatManager manager, String name, FloatFoProvider callback, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                FloatManager.forwardAddOnThread(manager, name, callback);
                break;
            case 1:
                FloatManager.forwardAddOnUi(manager, name, callback);
                break;
            case 2:
                FloatManager.forwardAddOnMain(manager, name, callback);
                break;
            case 3:
                FloatManager.forwardUpdateDataOnThread(manager, name, callback);
                break;
            default:
                FloatManager.forwardUpdateDataOnMain(manager, name, callback);
                break;
        }
    }
}
