package com.selvatia.core.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.prefs.PreferenceStore;

public class BootBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The service starts only when the stored "a" flag is true and the action is
        // BOOT_COMPLETED.
        if (PreferenceStore.getBoolean("a", false)
                && intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            OneService.startOneService();
        }
    }
}
