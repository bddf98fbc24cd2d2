package app.refresh;

/**
 * What a CustomRefreshLayout is told to refresh. PullStateController.startRefreshing reads the
 * target from it (RefreshActivityTarget) when a refresh starts.
 */
public interface RefreshListener {
}
