/*
 * Tracks which app page is in front by filtering accessibility window-state events. handleEvent
 * records the last accepted package and class in the shared instance. Once start has switched
 * monitoring on, each accepted event also copies them into the shared StructureSetFo and refreshes
 * the "STRUCTURE_SET" float. start seeds that object with the page handleEvent last recorded, so
 * events seen before monitoring still count.
 */
package app.access;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.accessibility.AccessibilityEvent;

import com.selvatia.base.BaseApp;
import com.selvatia.core.CoreManager;
import com.selvatia.core.bean.fo.StructureSetFo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.helper.AccessHelper;

import java.util.ArrayList;
import java.util.List;

import app.account.PermissionUtils;
import kotlinx.coroutines.v_2;

/**
 * 结构事件和窗口改变监控，用于控件获取
 */
public final class StructureMonitor {
    /**
     * Launcher package names joined into one string on the first event. After a failed lookup it
     * is empty; the lookup is then not retried, and the empty string matches no package.
     */
    public String homePackages;
    public boolean monitoring;
    public int windowId;
    public String lastPackageName;
    public String lastClassName;
    public StructureSetFo structure;
    public static StructureMonitor instance;

    /**
     * Lazily creates the one shared instance; synchronized so two threads cannot each create one.
     */
    public static synchronized StructureMonitor getInstance() {
        if (instance == null) {
            instance = new StructureMonitor();
        }
        return instance;
    }

    /**
     * 处理结构事件，返回事件是否符合获取条件
     */
    public final boolean handleEvent(AccessibilityEvent event) {
        if (homePackages == null) {
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                List<ResolveInfo> resolveInfoList = BaseApp.instance.getPackageManager().queryIntentActivities(intent, 0);
                List<String> list = new ArrayList<>();
                for (ResolveInfo resolveInfo : resolveInfoList) {
                    if (resolveInfo != null && resolveInfo.activityInfo != null) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        if (packageName != null) {
                            list.add(packageName);
                        }
                    }
                }
                //设置应用不当作桌面
                homePackages = v_2.E0(list).replace("com.android.settings", "");
            } catch (Exception e) {
                e.printStackTrace();
                homePackages = "";
            }
        }
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            String className = event.getClassName() == null ? "" : event.getClassName().toString();
            String packageName = event.getPackageName() == null ? "" : event.getPackageName().toString();
            if (!packageName.isEmpty() && !className.isEmpty()) {
                //桌面应用的窗口变化不采纳
                if (homePackages.contains(packageName)) {
                    // This is a substring test on the joined string, so a package whose name lies
                    // inside a launcher name is dropped too.
                    return false;
                }
                //同一包名，或类名中包含了应用包名，或不是系统类名则采纳
                //且与上一次的包名和类名不完全相同
                if ((packageName.equals(lastPackageName) || className.contains(packageName) || !className.startsWith("android.") && !className.startsWith("androidx.")) && (!packageName.equals(lastPackageName) || !className.equals(lastClassName))) {
                    // Recorded even when monitoring is off, so start can seed the panel later.
                    lastPackageName = packageName;
                    lastClassName = className;
                    if (monitoring && structure != null) {
                        structure.p = packageName;
                        structure.c = className;
                        structure.showStructure = false;
                        FloatManager.INSTANCE.dismissOnTread("STRUCTURE");
                        FloatManager.INSTANCE.updateDataOnThread("STRUCTURE_SET", structure);
                    }
                    // True whenever a new page is accepted, even with monitoring off.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns at once if already monitoring, so windowId is stored only on the first call. Once
     * the panel object exists, it is reused.
     */
    public final void start(int windowId, boolean gotoTop) {
        if (monitoring) {
            return;
        }
        this.windowId = windowId;
        //添加WindowStateChanged事件
        AccessHelper.INSTANCE.monitorWindowStateChanged();
        monitoring = true;
        if (structure == null) {
            structure = new StructureSetFo();
        }
        //携带上一次获取event时的page数据
        structure.p = lastPackageName;
        structure.c = lastClassName;
        // Both page fields are null here if no event has been accepted yet.
        FloatManager.INSTANCE.addOnMain("STRUCTURE_SET", structure);
        if (gotoTop) {
            AccessHelper.INSTANCE.globalAction(AccessibilityService.GLOBAL_ACTION_HOME);
        }
        PermissionUtils.setExcludeFromRecents2(false);
        CoreManager.INSTANCE.notifyRuleChanged();
    }
}
