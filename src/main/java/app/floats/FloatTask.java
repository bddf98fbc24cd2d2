/*
 * Wraps a FloatManager and an action index in a Runnable so one of five manager-wide forward
 * calls, none taking a name or provider, can be run later.
 */
package app.floats;

import com.selvatia.core.floats.FloatManager;

// Runs one FloatManager action chosen by the action index.
public final class FloatTask implements Runnable {
    public final int action;
    public final FloatManager manager;

    public FloatTask(FloatManager manager, int action) {
        this.action = action;
        this.manager = manager;
    }

    @Override
    public final void run() {
        // Actions 0 to 3 map one to one; 4 and any value outside 0 to 3, negatives included, run
        // forwardDismissAll.
        switch (action) {
            case 0:
                FloatManager.forwardDestroyByAccessService(manager);
                break;
            case 1:
                FloatManager.forwardDisallowFullContainer(manager);
                break;
            case 2:
                FloatManager.forwardInitByAccessService(manager);
                break;
            case 3:
                FloatManager.forwardAllowFullContainer(manager);
                break;
            default:
                FloatManager.forwardDismissAll(manager);
                break;
        }
    }
}
