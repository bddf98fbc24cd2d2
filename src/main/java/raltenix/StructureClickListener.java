/*
 * Handles clicks in the structure-set floating view, and the constructor's mode chooses one of two
 * actions. Mode 0 can close the structure overlay and push a reset StructureSetFo back to the
 * STRUCTURE_SET float. If the page is empty, it calls v_2.z0 on the two name views; otherwise it
 * asks AccessHelper to show the overlay. Any other mode copies the selected NodeBo into an
 * ElementAo and hands it on. With a positive windowId it goes into a new RuleCo opened in
 * RuleActivity; otherwise it is broadcast and the app is launched. Both save routes end by
 * clearing the StructureMonitor's flag and structure, dismissing both floats and notifying
 * CoreManager of a rule change.
 */
package raltenix;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.graphics.drawable.a_2;

import app.access.StructureMonitor;
import app.prefs.DeviceInfo;

import com.selvatia.base.BaseApp;
import com.selvatia.core.CoreManager;
import com.selvatia.core.R;
import com.selvatia.core.bean.ao.ElementAo;
import com.selvatia.core.bean.bo.NodeBo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.co.ConditionCo;
import com.selvatia.core.bean.co.RuleCo;
import com.selvatia.core.bean.fo.DialogFo;
import com.selvatia.core.bean.fo.StructureSetFo;
import com.selvatia.core.bean.wo.Int4Wo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.auto.structure.StructureSetView;
import com.selvatia.core.helper.AccessHelper;

import kotlinx.coroutines.v_2;

import okio.t_2;

import java.util.ArrayList;

public final class StructureClickListener implements View.OnClickListener {

    public final int mode;
    public final StructureSetView structureView;

    /**
     * The view is kept rather than its structureSet, so each click reads the selection that is
     * current at that moment.
     */
    public StructureClickListener(StructureSetView structureView, int i) {
        this.mode = i;
        this.structureView = structureView;
    }

    @Override
    public final void onClick(View view) {
        // mode 0 toggles the structure overlay; any other mode saves the selected node
        switch (mode) {
            default: {
                StructureSetView structureView = this.structureView;
                // Nothing is selected yet, so nothing is saved and the monitor keeps its state;
                // only widgetView is passed to v_2.z0.
                if (structureView.structureSet == null || (structureView.structureSet).v == null) {
                    v_2.z0(structureView.widgetView);
                    return;
                }
                StructureMonitor structureMonitor = StructureMonitor.getInstance();
                NodeBo nodeBo = structureView.structureSet.v;

                // Each node field is copied into a fresh ElementAo, and the Rect becomes an Int4Wo
                // in left, top, right, bottom order. For example, a node spanning (10, 20) to
                // (110, 80) is stored as 10, 20, 110, 80.
                ElementAo elementAo = new ElementAo();
                elementAo.c = nodeBo.c;
                elementAo.t = nodeBo.t;
                elementAo.i1 = nodeBo.i1;
                elementAo.i2 = nodeBo.i2;
                elementAo.id = nodeBo.id;
                elementAo.b = new Int4Wo(nodeBo.rect.left, nodeBo.rect.top, nodeBo.rect.right, nodeBo.rect.bottom);

                // A positive windowId routes the element into a rule for that id; zero or a
                // negative value takes the broadcast route instead.
                if (structureMonitor.windowId > 0) {

                    // The extra condition is built from the monitor's last package name, placed
                    // between "[\"" and "\"]" before being handed to a_2.q.
                    ConditionCo pkgCond = new ConditionCo(732031, 7112, a_2.q(new StringBuilder("[\""), structureMonitor.lastPackageName, "\"]"));
                    ArrayList<ConditionCo> pkgConds = new ArrayList<>();
                    pkgConds.add(pkgCond);

                    RuleCo ruleCo = new RuleCo();
                    ruleCo.setEventType(731053);
                    ruleCo.setExtraCondList(pkgConds);

                    // The main condition list holds a single condition on the class name last
                    // recorded by the monitor, so the rule depends on both the package and that
                    // class.
                    ConditionCo classLimit = new ConditionCo(732050, 7101, structureMonitor.lastClassName);
                    ArrayList<ConditionCo> clsConds = new ArrayList<>();
                    clsConds.add(classLimit);
                    ruleCo.setCondList(clsConds);

                    ArrayList<ActionCo> actions = new ArrayList<>();
                    // The only action's payload is v_2.E0 applied to the ElementAo built above.
                    ActionCo elementAction = new ActionCo(30058, v_2.E0(elementAo));
                    actions.add(elementAction);
                    ruleCo.setActionList(actions);

                    Intent ruleIntent = new Intent();
                    ruleIntent.setPackage(BaseApp.instance.getPackageName());
                    // The component is named explicitly inside this app's own package, so the
                    // intent can only resolve to RuleActivity.
                    ComponentName ruleCompo = new ComponentName(BaseApp.instance.getPackageName(), "com.selvatia.one.ui.plugin.rule.RuleActivity");
                    ruleIntent.setComponent(ruleCompo);
                    ruleIntent.putExtra("pluginId", structureMonitor.windowId);
                    ruleIntent.putExtra("ruleCo", ruleCo);
                    // NEW_TASK allows the launch from a context that is not an Activity.
                    // REORDER_TO_FRONT brings an existing RuleActivity instance forward instead of
                    // stacking another.
                    ruleIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    BaseApp.instance.startActivity(ruleIntent);

                } else {
                    // Without a window id, the ElementAo goes out in a broadcast under the key
                    // "elementAo", and then the app's launcher entry is opened.
                    Intent saveIntent = new Intent("com.selvatia.one.save.element");
                    saveIntent.putExtra("elementAo", elementAo);
                    BaseApp.instance.sendBroadcast(saveIntent);

                    try {
                        // getLaunchIntentForPackage returns null when the package has no launcher
                        // activity. The addFlags call then throws, and the catch reports the error
                        // and shows the save-tip dialog instead.
                        Intent ruleIntent = BaseApp.instance.getPackageManager().getLaunchIntentForPackage(BaseApp.instance.getPackageName());
                        ruleIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BaseApp.instance.startActivity(ruleIntent);
                    } catch (Exception e) {
                        DeviceInfo.reportError("important toRuleActivity ", e, false, true);
                        DialogFo dialogFo = new DialogFo();
                        dialogFo.t = t_2.Q(R.string.core_tip);
                        dialogFo.c = t_2.Q(R.string.core_save_tip);
                        // The dialog is queued as a float under the key "dialog", so the user
                        // still gets a message when the app cannot be opened.
                        FloatManager.INSTANCE.addOnUi("dialog", dialogFo);
                    }
                }

                // Monitor state is cleared before the floats are dismissed. A later mode 0 click
                // then finds structure null and builds a new StructureSetFo.
                structureMonitor.monitoring = false;
                structureMonitor.structure = null;
                FloatManager.INSTANCE.dismissOnUi("STRUCTURE_SET");
                FloatManager.INSTANCE.dismissOnUi("STRUCTURE");
                CoreManager coreManager = CoreManager.INSTANCE;
                // Reached on both routes, including a failed launch that ended in the dialog.
                coreManager.notifyRuleChanged();
                return;
            }

            case 0: {
                StructureSetView structureView = this.structureView;
                StructureSetFo structureSetFo = structureView.structureSet;
                // A click while the overlay is showing hides it: the STRUCTURE float is dismissed
                // and STRUCTURE_SET is refreshed with showStructure false. This branch expects
                // structureSet to be set.
                if (structureSetFo.showStructure) {
                    StructureMonitor structureMonitor = StructureMonitor.getInstance();
                    FloatManager floatManager = FloatManager.INSTANCE;
                    floatManager.dismissOnUi("STRUCTURE");
                    // The monitor's StructureSetFo is reused when present and created only when
                    // null, as it is after a save.
                    if (structureMonitor.structure == null) {
                        structureMonitor.structure = new StructureSetFo();
                    }
                    StructureSetFo structureSetFo2 = structureMonitor.structure;
                    structureSetFo2.p = structureMonitor.lastPackageName;
                    structureSetFo2.c = structureMonitor.lastClassName;
                    structureSetFo2.showStructure = false;
                    // Clearing v means a save click before a new selection finds no node and saves
                    // nothing.
                    structureSetFo2.v = null;
                    floatManager.updateDataOnUi("STRUCTURE_SET", structureSetFo2);
                    return;
                }
                // When isEmptyPage is true, showStructureView is skipped and only the two name
                // views are passed to v_2.z0.
                if (structureSetFo.isEmptyPage()) {
                    v_2.z0(structureView.classNameView);
                    v_2.z0(structureView.packageNameView);
                    return;
                }
                AccessHelper.INSTANCE.showStructureView();
                return;
            }
        }
    }

}
