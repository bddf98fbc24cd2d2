package androidx.core.graphics;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.VibrationEffect;

import com.selvatia.base.BaseApp;
import com.selvatia.core.R;

/**
 * API 26 and API 33 outlines: receiver registration, the foreground channel and vibration
 * effects. Callers check the SDK level before calling.
 */
public final class Api26Calls {

    private Api26Calls() {
    }

    /**
     * With RECEIVER_NOT_EXPORTED the receiver gets no broadcasts from other apps.
     */
    public static void A(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Channel "1", the one NotifyHelper2.createBuilder posts the foreground notification to.
     */
    public static NotificationChannel g() {
        return new NotificationChannel("1", BaseApp.instance.getString(R.string.foreground_name),
                NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * 30 ms at the default amplitude, matching the pre-26 fallback.
     */
    public static VibrationEffect D() {
        return VibrationEffect.createOneShot(30L, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    /**
     * 20 ms at the default amplitude, matching the pre-26 fallback.
     */
    public static VibrationEffect j() {
        return VibrationEffect.createOneShot(20L, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    /**
     * Plays the timings once (repeat -1).
     */
    public static VibrationEffect k(long[] timings, int[] amplitudes) {
        return VibrationEffect.createWaveform(timings, amplitudes, -1);
    }
}
