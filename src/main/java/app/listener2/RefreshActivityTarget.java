package app.listener2;

import com.selvatia.base.core.BaseActivity;

import app.refresh.RefreshListener;

/**
 * Refresh target of a CustomRefreshLayout. Type 0 is NotifyFixedActivity and any other type
 * LogActivity; PullStateController.startRefreshing calls the activity's loadData.
 */
public final class RefreshActivityTarget implements RefreshListener {
    public final int type;
    public final BaseActivity activity;

    public RefreshActivityTarget(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
