package app.refresh;

/**
 * Handed to RefreshView.onFinish; ProgressAnimatorListener casts it back to RefreshLayoutHolder.
 */
public interface RefreshResult {
}
