/*
 * Receives system broadcasts and turns them into CoreManager events. Two actions are mapped to on
 * and off monitor events by their Bluetooth or Wi-Fi state extra, one is forwarded together with a
 * synthetic configuration-changed event, and any other action is forwarded unchanged as a
 * BroadcastEvent.
 */
package com.selvatia.core.b;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.selvatia.core.CoreManager;

import app.prefs.DeviceInfo;

import event.BroadcastEvent;
import event.MonitorEvent;

import java.util.Objects;

import kotlinx.coroutines.v_2;

import okio.t_2;

public class OneReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, Intent intent) {
        DeviceInfo.logInfo("接收到广播: " + intent.getAction());
        // Actions rejected by t_2.i0 are dropped before any matching.
        if (t_2.i0(intent.getAction())) return;
        if (Objects.equals(intent.getAction(), v_2.D(731097))) {
            Bundle data = intent.getExtras();
            // Only the final on and off states produce events; intermediate states such as turning
            // on, or a missing extra, post nothing.
            if (data != null && data.containsKey(BluetoothAdapter.EXTRA_STATE)) {
                int state = data.getInt(BluetoothAdapter.EXTRA_STATE);
                if (state == BluetoothAdapter.STATE_ON) {
                    CoreManager.INSTANCE.postEvent(new MonitorEvent(731097));
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    CoreManager.INSTANCE.postEvent(new MonitorEvent(731098));
                }
            }
        } else if (Objects.equals(intent.getAction(), v_2.D(731095))) {
            Bundle data = intent.getExtras();
            if (data != null && data.containsKey(WifiManager.EXTRA_WIFI_STATE)) {
                int state = data.getInt(WifiManager.EXTRA_WIFI_STATE);
                if (state == WifiManager.WIFI_STATE_ENABLED) {
                    CoreManager.INSTANCE.postEvent(new MonitorEvent(731095));
                } else if (state == WifiManager.WIFI_STATE_DISABLED) {
                    CoreManager.INSTANCE.postEvent(new MonitorEvent(731096));
                }
            }
        } else if (Objects.equals(intent.getAction(), v_2.D(731009))) {
            CoreManager manager = CoreManager.INSTANCE;
            manager.postEvent(new BroadcastEvent(intent));
            // After the real broadcast, a second BroadcastEvent with ACTION_CONFIGURATION_CHANGED
            // is posted so listeners for that action also run.
            Intent intent2 = new Intent();
            intent2.setAction(Intent.ACTION_CONFIGURATION_CHANGED);
            DeviceInfo.logInfo("主动发送广播: " + intent.getAction());
            manager.postEvent(new BroadcastEvent(intent2));
        } else {
            CoreManager.INSTANCE.postEvent(new BroadcastEvent(intent));
        }
    }

}
