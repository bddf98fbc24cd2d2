/*
 * Haptic helpers built on the system vibrator. API 26 and later get effect objects from
 * Api26Calls, and older versions get plain millisecond durations.
 */
package com.selvatia.core.utils;

import android.media.AudioAttributes;
import android.os.Build;
import android.os.Vibrator;

import androidx.core.graphics.Api26Calls;

import com.selvatia.base.BaseApp;
import com.selvatia.core.bean.ao.VibrationAo;

import java.util.List;

import app.prefs.DeviceInfo;
import okio.t_2;

public abstract class VibrationHelper {
    public static void vibrateIfEnabled() {
        // Returns without vibrating when t_2.g() is true. The short vibration below is the same as
        // vibrateShort.
        if (t_2.g()) {
            return;
        }
        Vibrator vibrator = (Vibrator) BaseApp.instance.getSystemService("vibrator");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(Api26Calls.D());
        } else {
            // Before API 26 a fixed 30 ms buzz is used.
            vibrator.vibrate(30L);
        }
    }

    public static void vibrateMedium() {
        Vibrator vibrator = (Vibrator) BaseApp.instance.getSystemService("vibrator");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(Api26Calls.j());
        } else {
            // Before API 26 this is 20 ms, shorter than the 30 ms of the other two helpers.
            vibrator.vibrate(20L);
        }
    }

    public static void vibrateShort() {
        Vibrator vibrator = (Vibrator) BaseApp.instance.getSystemService("vibrator");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(Api26Calls.D());
        } else {
            vibrator.vibrate(30L);
        }
    }

    /**
     * Turns each step into parallel arrays: its duration into timings and its strength into
     * amplitudes. An empty input, as judged by t_2.k0, returns before the vibrator is touched.
     */
    public static void vibratePattern(List list) {
        try {
            if (t_2.k0(list)) {
                return;
            }
            long[] timings = new long[list.size()];
            int[] amplitudes = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {
                VibrationAo.Ao step = (VibrationAo.Ao) list.get(i);
                int amplitude = step.v;
                // 256 stands for the default amplitude on API 26+
                if (amplitude != 256) {
                    // Any value other than 256 is passed through as given, so a step of 128 stays
                    // 128.
                    amplitudes[i] = amplitude;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    amplitudes[i] = -1;
                } else {
                    // Below API 26 amplitudes are never used, because only timings reach the
                    // vibrator there.
                    amplitudes[i] = amplitude;
                }
                timings[i] = step.t;
            }
            Vibrator vibrator = (Vibrator) BaseApp.instance.getSystemService("vibrator");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Content type 4 and usage 4 are AudioAttributes.CONTENT_TYPE_SONIFICATION and
                // USAGE_ALARM.
                vibrator.vibrate(Api26Calls.k(timings, amplitudes), new AudioAttributes.Builder().setContentType(4).setUsage(4).build());
            } else {
                // Repeat -1 plays the pattern once. On this API the first timing is the delay
                // before the first buzz.
                vibrator.vibrate(timings, -1);
            }
        } catch (Exception e) {
            DeviceInfo.reportError("震动失败 ", e, false, false);
        }
    }
}
