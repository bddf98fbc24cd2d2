package app.refresh;

/**
 * What RefreshView.onFinish is handed when a refresh ends; a RefreshLayoutHolder carries the
 * layout that finished.
 */
public interface RefreshResult {
}
