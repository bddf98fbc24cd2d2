/*
 * Static helpers, each wrapping a single platform call for notifications, foreground services,
 * broadcast receivers or file paths. The builders target channel id "1" or "2". createChannel
 * makes channel "2" at default importance, which is the channel createAppBuilder uses.
 */
package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.listener2.FixedNotifyReceiver;

import com.selvatia.base.BaseApp;
import com.selvatia.core.b.NotifyService;
import com.selvatia.one.ui.plugin.action.access.ClickElementActivity;

import java.nio.file.FileSystemException;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;

public abstract class NotifyHelper2 {

    public static Notification.Builder createBuilder(Context context) {
        return new Notification.Builder(context, "1");
    }

    public static NotificationChannel createChannel() {
        return new NotificationChannel("2", "调试通道", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static Notification.Builder createAppBuilder(BaseApp context) {
        return new Notification.Builder(context, "2");
    }

    public static void disableSound(NotificationChannel channel) {
        // A null sound and null attributes leave the channel silent.
        channel.setSound(null, null);
    }

    public static void enableLights(NotificationChannel channel) {
        // Passes false, so lights end up off on this channel.
        channel.enableLights(false);
    }
    public static void startForegroundService(BaseApp baseApp, Intent intent) {
        baseApp.startForegroundService(intent);
    }

    public static Path relativePath(String[] paths) {
        // An empty first element makes the joined path relative to the working directory; an empty
        // array gives the empty path.
        return Paths.get("", paths);
    }

    public static Path parentPath(String[] paths) {
        return Paths.get("..", paths);
    }
    public static void noop() {
    }
    public static void snoozeLong(NotifyService notificationBar, String key) {
        // 432000000 is five days when counted in milliseconds, compared with 100 in snoozeBriefly.
        notificationBar.snoozeNotification(key, 432000000);
    }

    public static void snoozeBriefly(NotifyService notificationBar, String key) {
        notificationBar.snoozeNotification(key, 100);
    }

    public static void registerReceiver(ClickElementActivity homeActivity, FixedNotifyReceiver receiver, IntentFilter intentFilter) {
        // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps away from this receiver.
        homeActivity.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void walkTree(Path path, Set set, FileVisitor visitor) {
        try {
            // Depth 1 visits only the direct entries of path, not deeper levels.
            Files.walkFileTree(path, set, 1, visitor);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable error) throws T {
        // The unchecked generic cast is erased at runtime, so any Throwable, checked or not,
        // leaves without a throws clause. The declared return type only lets callers write throw.
        throw (T) (Throwable) error;
    }

    public static FileSystemException createFsException(String message) {
        return new FileSystemException(message);
    }
}
