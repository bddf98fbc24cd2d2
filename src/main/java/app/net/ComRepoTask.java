/*
 * Defers one ComRepo form step behind the ActionCallback interface, holding the request map and
 * the next callback until run is called.
 */
package app.net;

import app.callback.ActionCallback;

import com.selvatia.repo.com.ComRepo;

import java.util.Map;

// Runs the ComRepo form-request step chosen by the kind index.
public final class ComRepoTask implements ActionCallback {
    public final int kind;
    public final Map params;
    public final ActionCallback next;

    public ComRepoTask(Map params, ActionCallback next, int kind) {
        this.kind = kind;
        this.params = params;
        this.next = next;
    }

    @Override
    public final void run() {
        // Kind 0 selects the login step; any other value selects register, and the map and next
        // are passed on as stored.
        switch (kind) {
            case 0:
                ComRepo.clearMapAndRunLogin(params, next);
                break;
            default:
                ComRepo.clearMapAndRunRegister(params, next);
                break;
        }
    }
}
