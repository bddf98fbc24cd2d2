/*
 * Static wrappers around the platform permission API. Each int method asks the given context
 * whether one fixed manifest permission is granted and returns the PackageManager result, where
 * PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1. Each void method asks the activity to show
 * the system request for the given permissions. Request codes are fixed per method, so the
 * activity's onRequestPermissionsResult must match on them to tell requests apart.
 */
package androidx.databinding.adapters;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;

import com.selvatia.base.BaseApp;
import com.selvatia.one.ui.main.NewMainActivity;

public abstract class PermissionChecks {

	public static int A(BaseApp context) {
		return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
	}

	public static int B(BaseApp context) {
		return context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	public static int C(BaseApp context) {
		return context.checkSelfPermission(Manifest.permission.SEND_SMS);
	}

	public static int D(BaseApp context) {
		return context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT);
	}

	public static int b(BaseApp context) {
		return context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS);
	}

	public static int c(NewMainActivity context) {
		return context.checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS);
	}

	/**
	 * Builds a CarExtender over the notification, which reads any car-specific extras the
	 * notification already carries.
	 */
	public static Notification.CarExtender f(Notification notification) {
		return new Notification.CarExtender(notification);
	}

	/**
	 * Uses request code 9011, while o and t both use 20015, so results from those two can't be
	 * told apart in the callback.
	 */
	public static void k(Activity activity, String[] permission) {
		activity.requestPermissions(permission, 9011);
	}

	public static void o(NewMainActivity activity, String[] permission) {
		activity.requestPermissions(permission, 20015);
	}

	public static int s(BaseApp context) {
		return context.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
	}

	public static void t(Activity activity, String[] permissions) {
		activity.requestPermissions(permissions, 20015);
	}

	public static int v(BaseApp context) {
		return context.checkSelfPermission(Manifest.permission.SET_WALLPAPER);
	}


	public static int w(BaseApp context) {
		return context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

    public static int x(BaseApp context) {
		return context.checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

	public static int y(BaseApp context) {
		return context.checkSelfPermission(Manifest.permission.READ_MEDIA_AUDIO);
    }

    public static int z(BaseApp context) {
		return context.checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO);
    }
}
