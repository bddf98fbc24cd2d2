/*
 * Serves many buttons with one listener class: the int given at construction picks what onClick
 * does. Actions 0 to 3 drive ScriptHelper; 4 broadcasts a rule save and brings the app forward; 5
 * stops structure monitoring; 6 to 8 show or close the unread list; 9 to 12 open permission,
 * autostart and battery screens; 13 opens the agreement page. Any other value opens the privacy
 * page. All work goes through app-wide singletons and the BaseApp instance, so the listener holds
 * no state beyond its action code.
 */
package app.ui.click;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;

import com.selvatia.base.BaseApp;
import com.selvatia.core.CoreManager;
import com.selvatia.core.R;
import com.selvatia.core.bean.fo.DialogFo;
import com.selvatia.core.bean.fo.UnreadListFo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.auto.ScriptHelper;
import com.selvatia.core.floats.bubble.BubbleHelper;

import java.util.Locale;

import app.access.StructureMonitor;
import app.account.PermissionUtils;
import app.image.AppUtils;
import app.prefs.DeviceInfo;
import okio.t_2;

public final class ActionClickListener
        implements View.OnClickListener {
    /**
     * Fixed at construction; any value outside 0 to 13, including negative ones, falls to the
     * default branch and opens the privacy page.
     */
    public final int actionType;

    public ActionClickListener(int actionType) {
        this.actionType = actionType;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0: {
                ScriptHelper.INSTANCE.addPoint();
            }
            break;
            case 1: {
                ScriptHelper.INSTANCE.addSwipe();
            }
            break;
            case 2: {
                ScriptHelper.INSTANCE.remove();
            }
            break;
            case 3: {
                ScriptHelper.INSTANCE.destroy();
            }
            break;
            case 4: {
                //保存规则
                Intent broadcast = new Intent("com.selvatia.one.save.rule");
                // The save broadcast goes out before the launch attempt, so it is sent even when
                // bringing the app forward fails.
                BaseApp.instance.sendBroadcast(broadcast);
                try {
                    // getLaunchIntentForPackage returns null when the package has no launcher
                    // activity; addFlags would then throw, and the catch below reports the error
                    // and shows a tip dialog.
                    Intent launchIntent = BaseApp.instance.getPackageManager().getLaunchIntentForPackage(BaseApp.instance.getPackageName());
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                    // application context rather than from an activity.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApp.instance.startActivity(launchIntent);
                } catch (Exception e) {
                    DeviceInfo.reportError("important ScriptEditorView ", e, false, true);

                    DialogFo fo = new DialogFo();
                    fo.t = t_2.Q(R.string.core_tip);
                    fo.c = t_2.Q(R.string.core_save_tip);
                    FloatManager.INSTANCE.addOnUi("dialog", fo);
                } finally {
                    // Runs in finally, so the script editor is torn down whether or not the app
                    // could be brought forward.
                    ScriptHelper.INSTANCE.destroy();
                }
            }
            break;
            case 5: {
                StructureMonitor monitor = StructureMonitor.getInstance();
                // Clears the monitor's flag and the structure it holds before closing both
                // structure overlays, then tells CoreManager that rules changed.
                monitor.monitoring = false;
                monitor.structure = null;
                FloatManager.INSTANCE.dismissOnUi("STRUCTURE_SET");
                FloatManager.INSTANCE.dismissOnUi("STRUCTURE");
                CoreManager.INSTANCE.notifyRuleChanged();
            }
            break;
            case 6: {
                UnreadListFo fo = new UnreadListFo();
                FloatManager.INSTANCE.addOnUi("UnreadList", fo);
            }
            break;
            case 7: {
                // Clears the unread state before closing the list; action 8 only closes the list
                // and leaves that state as it is.
                BubbleHelper.INSTANCE.clearUnread();
                FloatManager.INSTANCE.dismissOnUi("UnreadList");
            }
            break;
            case 8: {
                FloatManager.INSTANCE.dismissOnUi("UnreadList");
            }
            break;
            case 9: {
                PermissionUtils.openAccessibilitySettings();
            }
            break;
            case 10: {
                PermissionUtils.openNotificationSettings();
            }
            break;
            case 11: {
                try {
                    ComponentName componentName = null;
                    // Branch order matters: the manufacturer substring test runs first, then the
                    // t_2 checks, and the first match wins. The last branch compares the
                    // lower-cased manufacturer exactly.
                    String brand = Build.MANUFACTURER;
                    if (brand.contains("HUAWEI")) {  //huawei
                        int sdk = Build.VERSION.SDK_INT;
                        // Example for the first branch: API 28 and above, and API 23 to 25, get
                        // StartupNormalAppListActivity; API 26 to 27 gets
                        // StartupAppControlActivity; anything older gets the permission manager
                        // screen.
                        if (sdk >= Build.VERSION_CODES.P) {
                            componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                        } else if (sdk >= Build.VERSION_CODES.O) {
                            componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity");
                        } else if (sdk >= Build.VERSION_CODES.M) {
                            componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                        } else {
                            componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.com.huawei.permissionmanager.ui.MainActivity");
                        }
                    } else if (t_2.g()) { //xiaomi
                        componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
                    } else if (t_2.i()) {  //vivo
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            componentName = new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
                        } else {
                            componentName = new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.SoftwareManagerActivity");
                        }
                    } else if (t_2.h()) {  //oppo
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            componentName = new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity");
                        } else {
                            componentName = new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                        }
                    } else if ("samsung".equals(brand.toLowerCase(Locale.ROOT))) {
                        componentName = new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm_cn.com.samsung.android.sm.ui.ram.AutoRunActivity");
                    }
                    // No branch matched, so the generic system settings open instead and onClick
                    // returns.
                    if (componentName == null) {
                        AppUtils.openSystemSettings();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(componentName);
                    BaseApp.instance.startActivity(intent);
                } catch (Exception e) {
                    // A vendor screen missing on this device makes startActivity throw
                    // ActivityNotFoundException, which lands here and falls back to system
                    // settings.
                    e.printStackTrace();
                    e.getMessage();
                    AppUtils.openSystemSettings();
                }
            }
            break;
            case 12: {
                //忽略电池优化
                if (PermissionUtils.isBatteryOptimizationIgnored()) {
                    // The app is already exempt from battery optimization, so only a tip is shown.
                    t_2.J0(com.selvatia.one.R.string.one_settings_tip_background);
                } else {
                    try {
                        // isIgnoringBatteryOptimizations exists only from API 23, so older systems
                        // get a message instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            PowerManager pm = (PowerManager) BaseApp.instance.getSystemService(Context.POWER_SERVICE);
                            if (pm != null) {
                                // Repeats the exemption check directly through PowerManager. If
                                // the app is exempt, the battery settings list opens; otherwise a
                                // t_2 check chooses between a direct exemption request and that
                                // same list.
                                boolean isIgnoring = pm.isIgnoringBatteryOptimizations(BaseApp.instance.getPackageName());
                                if (isIgnoring) {
                                    PermissionUtils.openBatteryOptimizationSettings();
                                } else if (t_2.g()) {
                                    PermissionUtils.requestIgnoreBatteryOptimization();
                                } else {
                                    PermissionUtils.openBatteryOptimizationSettings();
                                }
                            }
                        } else {
                            t_2.K0("Your system does not need to be set up", false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.getMessage();
                        AppUtils.openSystemSettings();
                    }
                }
            }
            break;
            case 13: {
                AppUtils.openUrl("https://www.studio.example/agreement-one");
            }
            break;
            default: {
                AppUtils.openUrl("https://www.studio.example/privacy-one");
            }
        }
    }
}
