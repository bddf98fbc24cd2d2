package app.callback;

/**
 * No-argument action: the "done" callback of repository requests, the confirm and cancel actions
 * of dialogs and the click action of spans.
 */
public interface ActionCallback {
    void run();
}
