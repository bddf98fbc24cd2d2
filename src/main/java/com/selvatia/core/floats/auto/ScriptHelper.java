/*
 * Keeps the editable list of script steps and mirrors it as floating markers through FloatManager.
 * Each tap step gets one window keyed "#ScriptPoint" plus its index, and each swipe gets a band
 * window plus start and end handle windows under the same index. Because the keys carry the index,
 * removing a step dismisses every later marker, renumbers the list and adds those markers again.
 * The list arrives through updateList and must be set before the lookup and update calls. toggle
 * hands the list to AccessHelper to run and hides the markers meanwhile, and a listener set with
 * setListener receives the step count after each change.
 */
package com.selvatia.core.floats.auto;

import app.callback.ResultConsumer;

import com.selvatia.core.bean.fo.ScriptActionFo;
import com.selvatia.core.bean.fo.ScriptEditorFo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.helper.AccessHelper;

import app.prefs.DeviceInfo;

import java.util.List;

import okio.t_2;

public enum ScriptHelper {
    INSTANCE;

    /**
     * Type codes kept in typ. Only TYPE_POINT is tested when markers are added or removed, so any
     * other value on a list item is handled as a swipe; the START and END codes tag the handle
     * copies built for each swipe.
     */
    public static final int TYPE_POINT = 1;
    public static final int TYPE_SWIPE = 2;
    public static final int TYPE_START_POINT = 3;
    public static final int TYPE_END_POINT = 5;

    /**
     * Held by reference from updateList, so adds and removals here change the caller's list. It
     * stays null until updateList runs, and destroy replaces it with an empty list.
     */
    private List<ScriptActionFo> actionList;

    /**
     * Dismisses every marker window but leaves the list intact, so showAll can rebuild the markers
     * afterwards.
     */
    private void hideAll() {
        for (int i = 0; i < actionList.size(); i++) {
            removeByIndex(i);
        }
    }

    private void showAll() {
        addFromIndex(0);
    }

    /**
     * Receives the list size after each change and is cleared by destroy.
     */
    private ResultConsumer onUpdate;


    /**
     * 更新数量
     */
    private void onUpdateCount() {
        // Skipped silently when either the list or the listener is not set.
        if (actionList != null && onUpdate != null) onUpdate.accept(actionList.size());
    }


    /**
     * Adds markers again for every step from index to the end. It first writes the list position
     * into i, so keys and labels match the positions after a removal. A swipe gets two new handle
     * items that copy its start (x, y) and end (x1, y1); dragging a handle reaches the list item
     * only through updateSwipePoint.
     */
    private void addFromIndex(int index) {
        for (int i = index; i < actionList.size(); i++) {
            ScriptActionFo action = actionList.get(i);
            action.i = i;
            if (action.typ == TYPE_POINT) {
                FloatManager.INSTANCE.addOnUi("#ScriptPoint" + i,
                        action);
            } else {
                FloatManager.INSTANCE.addOnUi("#ScriptSwipe" + i,
                        action);
                ScriptActionFo actionFo1 = new ScriptActionFo(i, TYPE_START_POINT);
                ScriptActionFo actionFo2 = new ScriptActionFo(i, TYPE_END_POINT);

                actionFo1.x = action.x;
                actionFo1.y = action.y;

                actionFo2.x = action.x1;
                actionFo2.y = action.y1;
                FloatManager.INSTANCE.addOnUi("#ScriptSpStart"
                        + i, actionFo1);
                FloatManager.INSTANCE.addOnUi("#ScriptSpEnd"
                        + i, actionFo2);
            }

        }
    }

    public void setListener(ResultConsumer callback) {
        this.onUpdate = callback;
    }

    /**
     * Dismisses all markers and the editor window and drops the listener.
     */
    public void destroy() {
        if (t_2.h0(actionList)) {
            for (int i = 0; i < actionList.size(); i++) {
                removeByIndex(i);
            }
        }
        FloatManager.INSTANCE.dismissOnTread("#ScriptEditor");
        // The list is the caller's own (updateList keeps it), e.g. the steps the save broadcast
        // still has to write, so it is let go rather than emptied.
        actionList = new java.util.ArrayList<>();
        onUpdate = null;
    }

    /**
     * Appends a tap step at the end. It takes the last position, so no other marker needs
     * renumbering. Does nothing before updateList.
     */
    public void addPoint() {
        if (actionList != null) {
            ScriptActionFo last = new ScriptActionFo(actionList.size(), true);
            last.typ = TYPE_POINT;
            actionList.add(last);
            FloatManager.INSTANCE.addOnUi("#ScriptPoint" + last.i,
                    last);
            onUpdateCount();
        }
    }

    /**
     * Appends a swipe step with its band and both handle windows under the new last index. Unlike
     * addFromIndex, these handle items are built without copying coordinates from the swipe.
     */
    public void addSwipe() {
        if (actionList != null) {
            int index = actionList.size();
            ScriptActionFo scriptFo = new ScriptActionFo(index, false);
            actionList.add(scriptFo);

            ScriptActionFo actionFo1 = new ScriptActionFo(index, TYPE_START_POINT);
            ScriptActionFo actionFo2 = new ScriptActionFo(index, TYPE_END_POINT);

            FloatManager.INSTANCE.addOnUi("#ScriptSwipe" + index, scriptFo);
            FloatManager.INSTANCE.addOnUi("#ScriptSpStart"
                    + index, actionFo1);
            FloatManager.INSTANCE.addOnUi("#ScriptSpEnd"
                    + index, actionFo2);
            onUpdateCount();
        }
    }

    /**
     * Removes the step at index and renumbers the rest. Example with four steps and index 1: the
     * markers keyed 1, 2 and 3 are dismissed, the list drops item 1, and addFromIndex(1) adds the
     * former items 2 and 3 again under keys 1 and 2. Any exception, such as an out-of-range index,
     * is reported through DeviceInfo instead of propagating.
     */
    public void remove(int index) {
        try {
            if (t_2.h0(actionList)) {
                // Dismissal has to come before the list shrinks, because removeByIndex finds the
                // item by its list position and builds the keys from its current i.
                for (int i = index; i < actionList.size(); i++) {
                    removeByIndex(i);
                }
                actionList.remove(index);
                addFromIndex(index);
                onUpdateCount();
            }
        } catch (Exception e) {
            DeviceInfo.reportError("ScriptHelper remove error", e, false, false);
        }
    }

    /**
     * Drops only the last step, so no renumbering is needed.
     */
    public void remove() {
        if (t_2.h0(actionList)) {
            removeByIndex(actionList.size() - 1);
            actionList.remove(actionList.size() - 1);
            onUpdateCount();
        }
    }

    /**
     * Finds the item by list position but builds the keys from its stored i, which matches the
     * keys used when the marker was added.
     */
    private void removeByIndex(int index) {
        ScriptActionFo action = actionList.get(index);
        if (action.typ == TYPE_POINT) {
            FloatManager.INSTANCE.dismissOnUi("#ScriptPoint"
                    + action.i);
        } else {
            FloatManager.INSTANCE.dismissOnUi("#ScriptSwipe"
                    + action.i);
            FloatManager.INSTANCE.dismissOnUi("#ScriptSpStart"
                    + action.i);
            FloatManager.INSTANCE.dismissOnUi("#ScriptSpEnd"
                    + action.i);
        }
    }

    /**
     * 切换状态
     */
    public void toggle(ScriptEditorFo callback) {
        // If steps are running, this stops them and shows the markers again. Otherwise it marks
        // the editor as started, hides the markers and runs the list, and onToggleStopped restores
        // the editor when the run reports back.
        if (AccessHelper.INSTANCE.isStepRun()) {
            AccessHelper.INSTANCE.stopForStepList();
            callback.isStart = false;

            showAll();
            FloatManager.INSTANCE.updateDataOnUi("#ScriptEditor", callback);
        } else {
            callback.isStart = true;

            FloatManager.INSTANCE.updateDataOnUi("#ScriptEditor", callback);
            // The editor shows its started state first; then the markers are dismissed before
            // executeAction begins.
            hideAll();
            AccessHelper.INSTANCE.executeAction(actionList, callback1 -> {
                onToggleStopped(callback, (Boolean) callback1);
            });
        }
    }

    /**
     * Adds all markers again and returns the editor to its stopped state.
     */
    public void onToggleStopped(ScriptEditorFo fo, Boolean aBoolean1) {
        showAll();

        fo.isStart = false;
        FloatManager.INSTANCE.updateDataOnUi("#ScriptEditor", fo);
    }


    /**
     * Takes the given list by reference, adds markers for all of it and reports its size.
     */
    public void updateList(List<ScriptActionFo> actions) {
        actionList = actions;
        addFromIndex(0);
        onUpdateCount();
    }

    /**
     * Linear search by the stored i rather than by list position. Returns the first match, or null
     * when there is none.
     */
    public ScriptActionFo getSwipeFo(int index) {
        ScriptActionFo fo = null;
        for (int i = 0; i < actionList.size(); i++) {
            ScriptActionFo itemFo = actionList.get(i);
            if (itemFo.i == index) {
                fo = itemFo;
                break;
            }
        }
        return fo;
    }

    /**
     * Writes a handle's screen position into the matching step: the start goes into x and y, the
     * end into x1 and y1. It then pushes the step to its "#ScriptSwipe" window so the band
     * redraws. Does nothing if no step has that i.
     */
    public void updateSwipePoint(int index, boolean isStart, int x, int y) {

        for (int i = 0; i < actionList.size(); i++) {
            ScriptActionFo itemFo = actionList.get(i);
            if (itemFo.i == index) {

                if (isStart) {
                    itemFo.x = x;
                    itemFo.y = y;
                } else {
                    itemFo.x1 = x;
                    itemFo.y1 = y;
                }

                FloatManager.INSTANCE.updateDataOnUi(
                        "#ScriptSwipe" + itemFo.i, itemFo);
                break;
            }
        }
    }

}
