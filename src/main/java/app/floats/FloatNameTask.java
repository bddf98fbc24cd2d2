/*
 * Holds a FloatManager, a float name and a kind so a dismiss call for that name can run later as a
 * Runnable.
 */
package app.floats;

import com.selvatia.core.floats.FloatManager;

// Runs one named FloatManager action, chosen by the kind index.
public final class FloatNameTask implements Runnable {
    public final int kind;
    public final FloatManager manager;
    public final String name;

    public FloatNameTask(FloatManager manager, String name, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.name = name;
    }

    @Override
    public final void run() {
        // Only kind 0 goes to forwardDismissOnMain; 1 and every other value fall to
        // forwardDismissOnThread.
        switch (kind) {
            case 0:
                FloatManager.forwardDismissOnMain(manager, name);
                break;
            default:
                FloatManager.forwardDismissOnThread(manager, name);
                break;
        }
    }
}
