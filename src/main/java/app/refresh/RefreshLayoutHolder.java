/*
 * Carries a CustomRefreshLayout as a RefreshResult, the type that RefreshView.onFinish accepts.
 */
package app.refresh;

import com.selvatia.widget.refresh.CustomRefreshLayout;

public final class RefreshLayoutHolder implements RefreshResult {
    public final CustomRefreshLayout refreshLayout;

    public RefreshLayoutHolder(CustomRefreshLayout layout) {
        this.refreshLayout = layout;
    }
}
