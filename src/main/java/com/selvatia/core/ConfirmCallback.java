package com.selvatia.core;

import android.database.sqlite.SQLiteDatabase;

import com.selvatia.one.ui.main.history.freeze.FreezeHistoryActivity;

import java.util.ArrayList;
import java.util.List;

import app.account.PermissionUtils;
import app.callback.ActionCallback;
import app.db.DbManager;

/**
 * Confirm button of a dialog; kind 6 is the freeze history's batch delete. The payload lists the
 * permission ids the action needs: while one is missing, confirming asks for it; once all are
 * granted, every freeze record is deleted and the list emptied.
 */
public final class ConfirmCallback implements ActionCallback {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ConfirmCallback(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        FreezeHistoryActivity activity = (FreezeHistoryActivity) target;
        List ids = (List) payload;
        if (!PermissionUtils.checkAllGranted(ids)) {
            PermissionUtils.requestPermissions(activity, ids);
            return;
        }
        DbManager dbManager = DbManager.getInstance();
        dbManager.execute(() -> ((SQLiteDatabase) dbManager.database).delete("t_freeze", null, null));
        activity.getFreezeAdapter().submitList(new ArrayList<>());
    }
}
