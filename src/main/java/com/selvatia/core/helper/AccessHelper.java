package com.selvatia.core.helper;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.accessibilityservice.GestureDescription;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseLongArray;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;

import androidx.annotation.WorkerThread;
import androidx.core.os.Api24Calls;

import com.selvatia.core.CoreManager;
import com.selvatia.core.b.AccessService;
import com.selvatia.core.bean.ao.ClickTextAo;
import com.selvatia.core.bean.ao.ElementAo;
import com.selvatia.core.bean.bo.NodeBo;
import com.selvatia.core.bean.fo.ScriptActionFo;
import com.selvatia.core.bean.fo.StructureFo;
import com.selvatia.core.bean.fo.StructureSetFo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.utils.RegexUtils;

import app.access.StructureMonitor;
import app.account.PermissionUtils;
import app.callback.ResultConsumer;
import app.image.AppUtils;
import app.prefs.ClipboardUtils;
import app.prefs.DeviceInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import okio.t_2;

public enum AccessHelper {
    INSTANCE;

    private Runnable closeMonitorRun;
    private boolean monitorContent;
    private WeakReference<AccessService> serviceWr;
    private SparseLongArray nodeClickLog;
    private int stepIndex = -1;
    private NodeBo currentNode = null;
    private static final String WEB_VIEW = "WebView";
    private AccessibilityNodeInfo editInfo;
    private long lastClickTextTime;
    private final Random random = new Random();

    public void destroy() {
    }

    public void init(AccessService service) {
        if (serviceWr != null) {
            serviceWr.clear();
        }
        // The service is held weakly so this singleton does not keep it alive. Every use must
        // handle get() returning null.
        serviceWr = new WeakReference<>(service);
    }

    public void toggleMonitorFromPage() {
        if (monitorContent) {
            openMonitorContent();
            // Content-change events are switched on and then scheduled to switch off after 8 s, so
            // the extra event traffic stays bounded.
            closeMonitorContent(8000);
        }
    }

    public void toggleMonitorFromTouch() {
        if (monitorContent) {
            openMonitorContent();
            closeMonitorContent(8000);
        }
    }

    public void globalAction(int action) {
        try {
            // A missing service throws here and is reported through reportError rather than
            // returned.
            if (serviceWr.get().performGlobalAction(action)) {
                DeviceInfo.logInfo(t_2.I(action) + "成功");
            } else {
                DeviceInfo.logWarn(t_2.I(action) + "失败");
            }
        } catch (Exception e) {
            DeviceInfo.reportError("globalAction error " + action, e, false, false);
        }
    }

    public void shareText() {
        try {
            AccessibilityNodeInfo edit = findEditText();
            if (edit == null) {
                return;
            }
            edit.refresh();
            String text;
            if (edit.getText() == null) {
                text = "";
            } else {
                text = edit.getText().toString();
            }
            if (t_2.g0(text)) {
                AppUtils.shareText(text);
            }
        } catch (Exception e) {
            DeviceInfo.reportError("shareText error ", e, false, false);
        }
    }

    public void clearNode() {
        editInfo = null;
    }

    public void pasteEditText() {
        try {
            AccessibilityNodeInfo edit = findEditText();
            if (edit == null) {
                return;
            }

            edit.refresh();
            boolean result = edit.performAction(AccessibilityNodeInfo.ACTION_PASTE);
            DeviceInfo.logDebug("pasteEditText ACTION_PASTE =  " + result);
        } catch (Exception e) {
            DeviceInfo.reportError("pasteEditText error ", e, false, false);
        }
    }

    public void clearText() {
        try {
            AccessibilityNodeInfo edit = findEditText();
            if (edit == null) {
                return;
            }
            edit.refresh();
            String text;
            if (edit.getText() == null) {
                text = "";
            } else {
                text = edit.getText().toString();
            }
            // ACTION_SET_TEXT with null arguments empties the field. The old text is read first so
            // clearOp receives the content that was removed.
            boolean result = edit.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, null);
            if (result) {
                EditHelper.INSTANCE.clearOp(text);
            }
            DeviceInfo.logDebug("clearText result " + result);
        } catch (Exception e) {
            DeviceInfo.reportError("clearText error ", e, false, false);
        }
    }

    public void cutText() {
        // Copy must run before clear, or the clipboard would get the already-empty text.
        copyEditText();
        clearText();
    }

    public void deleteText(int start, int end) {
        try {
            AccessibilityNodeInfo edit = findEditText();
            if (edit == null) {
                return;
            }
            edit.refresh();
            String text;
            if (edit.getText() == null) {
                text = "";
            } else {
                text = edit.getText().toString();
            }
            Bundle bundle = new Bundle();
            // Valid ranges are 0 <= start < end <= length, so empty text is always rejected. For
            // example, "hello" with (1, 3) becomes "hlo". A rejected range throws and is only
            // reported; the field is left unchanged.
            if (start >= 0 && start < text.length() && end > start && end <= text.length()) {
                StringBuilder str = new StringBuilder(text);
                str.delete(start, end);
                bundle.putString(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, str.toString());
                DeviceInfo.logDebug("deleteText result " + edit.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, bundle));
            } else {
                throw new IllegalArgumentException("删除范围无效");
            }
        } catch (Exception e) {
            DeviceInfo.reportError("deleteText error ", e, false, false);
        }
    }

    public void copyEditText() {
        try {
            AccessibilityNodeInfo edit = findEditText();
            if (edit == null) {
                return;
            }
            edit.refresh();
            String text;
            if (edit.getText() == null) {
                text = "";
            } else {
                text = edit.getText().toString();
            }
            ClipboardUtils.copyToClipboard(text);
        } catch (Exception e) {
            DeviceInfo.reportError("copyEditText error ", e, false, false);
        }
    }

    public void insertText(final String text, int position) {
        try {
            AccessibilityNodeInfo edit = findEditText();
            if (edit == null) {
                return;
            }
            edit.refresh();
            Bundle bundle = new Bundle();
            String s;
            if (edit.getText() == null) {
                s = "";
            } else {
                s = edit.getText().toString();
            }
            // position may equal the length, which appends. For example, "abc" with "X" at 3 gives
            // "abcX".
            if (position >= 0 && position <= s.length()) {
                StringBuilder str = new StringBuilder(s);
                str.insert(position, text);
                bundle.putString(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, str.toString());
                boolean result = edit.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, bundle);
                DeviceInfo.logDebug("insertText result " + result);
            } else {
                throw new IllegalArgumentException("插入位置无效");
            }
        } catch (Exception e) {
            DeviceInfo.reportError("insertText error ", e, false, false);
        }
    }

    public void firstFindEditText() {
        if (serviceWr == null || serviceWr.get() == null) {
            DeviceInfo.logWarn("AccessibilityNodeInfo serviceWr = null 1");
            return;
        }
        AccessibilityNodeInfo rootNode = serviceWr.get().getRootInActiveWindow();
        if (rootNode == null) {
            DeviceInfo.logWarn("AccessibilityNodeInfo rootNode = null");
            return;
        }
        // This always re-resolves and replaces the cache, unlike findEditText.
        editInfo = DeviceInfo.findFocusedEditText(rootNode);
    }

    public AccessibilityNodeInfo findEditText() {
        // The focused edit node is cached until clearNode. Callers refresh() it before reading
        // text or selection, because the cached copy does not update itself.
        if (editInfo != null) {
            return editInfo;
        }
        if (serviceWr == null || serviceWr.get() == null) {
            DeviceInfo.logWarn("AccessibilityNodeInfo serviceWr = null 1");
            return null;
        }
        AccessibilityNodeInfo rootNode = serviceWr.get().getRootInActiveWindow();
        if (rootNode == null) {
            DeviceInfo.logWarn("AccessibilityNodeInfo rootNode = null");
            return null;
        }
        editInfo = DeviceInfo.findFocusedEditText(rootNode);
        return editInfo;
    }

    public void enterSelect() {
        try {
            AccessibilityNodeInfo edit = findEditText();
            if (edit == null) {
                return;
            }
            edit.refresh();
            String text;
            if (edit.getText() == null) {
                text = "";
            } else {
                text = edit.getText().toString();
            }
            if (text.length() == 0) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.clear();
            // Selects up to 5 characters on each side of the selection start, clamped to the text.
            // For example, cursor 3 in an 11-character text gives 0..8.
            int start = Math.max(edit.getTextSelectionStart() - 5, 0);
            bundle.putInt(AccessibilityNodeInfo.ACTION_ARGUMENT_SELECTION_START_INT, start);
            int end = Math.min(edit.getTextSelectionStart() + 5, text.length());
            bundle.putInt(AccessibilityNodeInfo.ACTION_ARGUMENT_SELECTION_END_INT, end);
            // 执行选择动作
            boolean result = edit.performAction(AccessibilityNodeInfo.ACTION_SET_SELECTION, bundle);
            DeviceInfo.logDebug("enterSelect result " + result);
        } catch (Exception e) {
            DeviceInfo.reportError("enterSelect error ", e, false, false);
        }
    }

    public void pasteText(ResultConsumer consumer) {
        if (serviceWr == null || serviceWr.get() == null) {
            DeviceInfo.logWarn("pasteText serviceWr = null 1");
            consumer.accept(false);
            return;
        }
        AccessibilityNodeInfo rootNode = serviceWr.get().getRootInActiveWindow();
        if (rootNode == null) {
            DeviceInfo.logWarn("pasteText rootNode = null");
            consumer.accept(false);
            return;
        }
        // Unlike findEditText, this resolves a fresh node each time and ignores the cache.
        AccessibilityNodeInfo editNode = DeviceInfo.findEditText(rootNode);
        if (editNode == null) {
            DeviceInfo.logWarn("pasteText editNode = null");
            consumer.accept(false);
            return;
        }
        // If focusing fails a click is tried, but the paste is attempted and reported either way.
        // consumer is called exactly once on every path.
        boolean result = editNode.performAction(AccessibilityNodeInfo.ACTION_FOCUS);
        DeviceInfo.logDebug("pasteText ACTION_FOCUS =  " + result);
        if (!result) {
            boolean clickResult = editNode.performAction(AccessibilityNodeInfo.ACTION_CLICK);
            DeviceInfo.logDebug("pasteText clickResult =  " + clickResult);
        }
        boolean pasteResult = editNode.performAction(AccessibilityNodeInfo.ACTION_PASTE);
        consumer.accept(pasteResult);
    }

    public void inputText(String text, ResultConsumer consumer) {
        if (serviceWr == null || serviceWr.get() == null) {
            DeviceInfo.logWarn("inputText serviceWr = null 1");
            consumer.accept(false);
            return;
        }
        AccessibilityNodeInfo rootNode = serviceWr.get().getRootInActiveWindow();
        if (rootNode == null) {
            DeviceInfo.logWarn("inputText rootNode = null");
            consumer.accept(false);
            return;
        }
        AccessibilityNodeInfo editNode = DeviceInfo.findEditText(rootNode);
        if (editNode == null) {
            DeviceInfo.logWarn("inputText editNode = null");
            consumer.accept(false);
            return;
        }
        // As in pasteText, the set-text result is reported whether or not focus or click
        // succeeded.
        boolean result = editNode.performAction(AccessibilityNodeInfo.ACTION_FOCUS);
        DeviceInfo.logDebug("inputText ACTION_FOCUS =  " + result);
        if (!result) {
            boolean clickResult = editNode.performAction(AccessibilityNodeInfo.ACTION_CLICK);
            DeviceInfo.logDebug("inputText clickResult =  " + clickResult);
        }
        Bundle arguments = new Bundle();
        // 设置文本内容
        arguments.putString(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, text);
        // 执行设置文本操作
        boolean end = editNode.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments);
        consumer.accept(end);
    }

    public void queryNode() {
        try {
            long start = System.currentTimeMillis();
            // The snapshot feeds clickByNode2 and the clickByText fallback. On failure the
            // previous snapshot is kept.
            NodeBo node = foreachNode(serviceWr.get().getRootInActiveWindow(), 1, 1, 1, 0);
            long end = System.currentTimeMillis();
            currentNode = node;
        } catch (Exception e) {
            e.printStackTrace();
            DeviceInfo.reportError("queryNode error", e, false, false);
        }
    }

    public void switchInput(String inputId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            boolean result = serviceWr.get().getSoftKeyboardController().switchToInputMethod(inputId);
            if (result) {
                DeviceInfo.logInfo("切换输入法成功");
            } else {
                DeviceInfo.logWarn("切换输入法失败");
            }
        }
    }

    public void left() {
        if (serviceWr == null || serviceWr.get() == null) {
            DeviceInfo.logWarn("right serviceWr = null 1");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 a global action is issued. Older versions instead move within the
            // focused edit field, by one character for left and right and by 12 for up and down.
            serviceWr.get().performGlobalAction(18);
        } else {
            leftText(1);
        }
    }

    public void right() {
        if (serviceWr == null || serviceWr.get() == null) {
            DeviceInfo.logWarn("right serviceWr = null 1");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            serviceWr.get().performGlobalAction(19);
        } else {
            rightText(1);
        }
    }

    public void up() {
        if (serviceWr == null || serviceWr.get() == null) {
            DeviceInfo.logWarn("right serviceWr = null 1");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            serviceWr.get().performGlobalAction(16);
        } else {
            leftText(12);
        }
    }

    public void down() {
        if (serviceWr == null || serviceWr.get() == null) {
            DeviceInfo.logWarn("right serviceWr = null 1");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            serviceWr.get().performGlobalAction(17);
        } else {
            rightText(12);
        }
    }

    private void leftText(int count) {
        try {
            AccessibilityNodeInfo edit = findEditText();
            if (edit == null) {
                return;
            }
            edit.refresh();
            Bundle bundle = new Bundle();
            bundle.clear();
            // Selects the single character count places before the cursor. For example, cursor 10
            // with count 1 gives 9..10. With count 12 and cursor 5 both ends clamp to 0.
            int start = Math.max(edit.getTextSelectionStart() - count, 0);
            bundle.putInt(AccessibilityNodeInfo.ACTION_ARGUMENT_SELECTION_START_INT, start);
            int end = Math.max(edit.getTextSelectionStart() - count + 1, 0);
            bundle.putInt(AccessibilityNodeInfo.ACTION_ARGUMENT_SELECTION_END_INT, end);
            boolean result = edit.performAction(AccessibilityNodeInfo.ACTION_SET_SELECTION, bundle);
            DeviceInfo.logDebug("leftText result " + result);
        } catch (Exception e) {
            DeviceInfo.reportError("leftText error ", e, false, false);
        }
    }

    private void rightText(int count) {
        try {
            AccessibilityNodeInfo edit = findEditText();
            if (edit == null) {
                return;
            }
            edit.refresh();
            Bundle bundle = new Bundle();
            bundle.clear();
            // Selects the single character count places after the selection end, clamped to the
            // length. For example, end 5 with count 1 gives 5..6.
            int start = Math.min(edit.getTextSelectionEnd() + count - 1, edit.getText().length());
            bundle.putInt(AccessibilityNodeInfo.ACTION_ARGUMENT_SELECTION_START_INT, start);
            int end = Math.min(edit.getTextSelectionEnd() + count, edit.getText().length());
            bundle.putInt(AccessibilityNodeInfo.ACTION_ARGUMENT_SELECTION_END_INT, end);
            // 执行选择动作
            boolean result = edit.performAction(AccessibilityNodeInfo.ACTION_SET_SELECTION, bundle);
            DeviceInfo.logDebug("rightText result " + result);
        } catch (Exception e) {
            DeviceInfo.reportError("rightText error ", e, false, false);
        }
    }

    public boolean hasSoftInput() {
        try {
            // 遍历所有窗口，检查是否有输入法窗口
            AccessibilityService service = serviceWr.get();
            List<AccessibilityWindowInfo> windows = service.getWindows();
            // Any window of the input-method type counts. Errors, including a missing service,
            // report false.
            for (AccessibilityWindowInfo window : windows) {
                if (window.getType() == AccessibilityWindowInfo.TYPE_INPUT_METHOD) {
                    return true;
                }
            }
        } catch (Exception e) {
            DeviceInfo.reportError("hasSoftInput error ", e, false, false);
        }
        return false;
    }

    public void updateMonitorContent(boolean monitor) {
        monitorContent = monitor;
    }

    public NodeBo foreachNode(AccessibilityNodeInfo node, int pStructureId, int pUnId, int level, int indexInLevel) {
        if (node == null) {
            return null;
        }
        try {
            NodeBo bo = nodeInfo2Bo(node);
            bo.ix1 = level;
            bo.ix2 = indexInLevel;
            // The unique id i2 folds in the class name, the parent's i2, the depth and the sibling
            // index. At depth 1, index 0 the last two slots are 49 and 17. findNodeById2
            // recomputes this formula exactly, so the two must change together.
            bo.i2 = Objects.hash(bo.c, pUnId, level * 32 + 17, indexInLevel * 32 + 17);

            List<NodeBo> child = null;
            int count = node.getChildCount();
            // The structure id i1 chains through the parent's i1, not its i2. A node with children
            // puts the constant 32 in the index slot, so containers at the same depth under the
            // same parent share one i1 whatever their position. Leaves keep their index.
            // findNodeById1 repeats this rule.
            if (count > 0) {
                child = new ArrayList<>();
                bo.i1 = Objects.hash(bo.c, pStructureId, level * 32 + 17, 32);
            } else {
                bo.i1 = Objects.hash(bo.c, pStructureId, level * 32 + 17, indexInLevel * 32 + 17);
            }
            for (int i = 0; i < count; i++) {
                // Each child gets this node's i1 and i2 as its parents' ids, at level + 1 and its
                // own index i.
                NodeBo cBo = foreachNode(node.getChild(i), bo.i1, bo.i2, level + 1, i);
                // A child whose conversion threw comes back null and is left out of the list, so
                // child indexes in NodeBo can drift from getChild indexes.
                if (cBo != null) {
                    cBo.parent = bo;
                    child.add(cBo);
                }
            }
            // child stays null for leaves, so every walker checks child for null before iterating.
            bo.child = child;
            return bo;
        } catch (Exception e) {
            DeviceInfo.reportError("findNodeByText error", e, false, false);
        }
        return null;
    }

    public NodeBo nodeInfo2Bo(AccessibilityNodeInfo node) {
        NodeBo bo = new NodeBo();
        bo.c = node.getClassName() == null ? "" : node.getClassName().toString();
        bo.id = node.getViewIdResourceName() == null ? "" : node.getViewIdResourceName();
        bo.t = DeviceInfo.getNodeText(node);
        bo.n = node;
        node.getBoundsInScreen(bo.rect);
        return bo;
    }

    public boolean findNodeById1(AccessibilityNodeInfo node, int pUnId, int level, int indexInLevel, int id, List<AccessibilityNodeInfo> list) {
        if (node == null) {
            return true;
        }
        try {
            // A WebView anywhere in the tree aborts the whole search with false, and clickByNode
            // then ignores any nodes already collected.
            if (node.getClassName() != null && node.getClassName().toString().contains(WEB_VIEW)) {
                return false;
            }
            int count = node.getChildCount();
            String className;
            if (node.getClassName() == null) {
                className = "";
            } else {
                className = node.getClassName().toString();
            }
            int unId;
            if (count > 0) {
                unId = Objects.hash(className, pUnId, level * 32 + 17, 32);
            } else {
                unId = Objects.hash(className, pUnId, level * 32 + 17, indexInLevel * 32 + 17);
            }
            // This must match foreachNode's i1. clickByNode starts it with (1, 1, 0), the same
            // seed foreachNode gets from queryNode and showStructureView.
            if (unId == id) {
                list.add(node);
            }
            for (int i = 0; i < count; i++) {
                boolean result = findNodeById1(node.getChild(i), unId, level + 1, i, id, list);
                if (!result) {
                    return false;
                }
            }
        } catch (Exception e) {
            DeviceInfo.reportError("findNodeById error", e, false, false);
            // On failure the partial list is dropped so the caller never picks from an incomplete
            // walk.
            list.clear();
            return false;
        }
        return true;
    }

    public void findNodeById2(AccessibilityNodeInfo node, int pUnId, int level, int indexInLevel, int id, List<AccessibilityNodeInfo> list) {
        if (node == null) {
            return;
        }
        try {
            // This matches foreachNode's i2: the index slot always uses indexInLevel, and pUnId is
            // the parent's i2.
            int unId = Objects.hash(node.getClassName() == null ? "" : node.getClassName().toString(), pUnId, level * 32 + 17, indexInLevel * 32 + 17);
            int count = node.getChildCount();
            if (unId == id) {
                list.add(node);
            }
            for (int i = 0; i < count; i++) {
                findNodeById2(node.getChild(i), unId, level + 1, i, id, list);
            }
        } catch (Exception e) {
            DeviceInfo.reportError("findNodeById2 error", e, false, false);
        }
    }

    public void showStructureView() {
        if (serviceWr == null) {
            DeviceInfo.logWarn("AccessibilityService NULL 1");
            return;
        }
        AccessibilityService service = serviceWr.get();
        if (service == null) {
            DeviceInfo.logWarn("AccessibilityService NULL 2");
            return;
        }
        // This uses the same seed ids as queryNode, so the structure view shows the same i1 and i2
        // that clicks are matched against.
        NodeBo bo = foreachNode(service.getRootInActiveWindow(), 1, 1, 1, 0);
        StructureMonitor monitor = StructureMonitor.getInstance();
        FloatManager manager = FloatManager.INSTANCE;
        // The settings float is dismissed before the structure float is added, so it is re-added
        // after it on every call. The StructureSetFo instance is reused across calls.
        manager.dismissOnTread("STRUCTURE_SET");
        manager.addOnThread("STRUCTURE", new StructureFo(bo));
        if (monitor.structure == null) {
            monitor.structure = new StructureSetFo();
        }
        StructureSetFo setFo = monitor.structure;
        setFo.p = monitor.lastPackageName;
        setFo.c = monitor.lastClassName;
        setFo.notSame = false;
        setFo.showStructure = true;
        manager.addOnThread("STRUCTURE_SET", setFo);
    }

    public void monitorWindowStateChanged() {
        try {
            boolean update = false;
            AccessibilityService service = serviceWr.get();
            AccessibilityServiceInfo serviceInfo = service.getServiceInfo();
            if ((serviceInfo.eventTypes & AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) == 0) {
                serviceInfo.eventTypes |= AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
                update = true;
            }
            if ((serviceInfo.flags & AccessibilityServiceInfo.FLAG_REPORT_VIEW_IDS) == 0) {
                serviceInfo.flags |= AccessibilityServiceInfo.FLAG_REPORT_VIEW_IDS;
                update = true;
            }
            // The service info is pushed only when a bit was actually added, to avoid redundant
            // updates.
            if (update) {
                service.setServiceInfo(serviceInfo);
            }
        } catch (Exception e) {
            DeviceInfo.reportError("showStructureSet error", e, false, false);
        }
    }

    public void closeMonitorContent(long delayMillis) {
        // Without access the pending close is cancelled and nothing is rescheduled.
        if (PermissionUtils.isAccessDenied()) {
            CoreManager.INSTANCE.remove(closeMonitorRun);
            return;
        }
        if (closeMonitorRun == null) {
            // Created once and reused, so the remove call below always cancels the pending
            // instance.
            closeMonitorRun = () -> {
                try {
                    AccessService service = serviceWr.get();
                    AccessibilityServiceInfo serviceInfo = service.getServiceInfo();
                    if ((serviceInfo.eventTypes & AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) != 0) {
                        serviceInfo.eventTypes &= ~AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED;
                        service.setServiceInfo(serviceInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            };
        }
        // The pending close is removed before reposting, so each call restarts the delay. For
        // example, calls at 0 s and 5 s with 8000 ms close at 13 s.
        CoreManager.INSTANCE.remove(closeMonitorRun);
        CoreManager.INSTANCE.postDelayed(closeMonitorRun, delayMillis);
    }

    public void openMonitorContent() {
        // Opens only when monitoring was enabled through updateMonitorContent. setServiceInfo is
        // called only if the bit is missing.
        if (!monitorContent) {
            return;
        }
        if (PermissionUtils.isAccessDenied()) {
            return;
        }
        try {
            AccessService service = serviceWr.get();
            AccessibilityServiceInfo serviceInfo = service.getServiceInfo();
            if ((serviceInfo.eventTypes & AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) == 0) {
                serviceInfo.eventTypes |= AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED;
                service.setServiceInfo(serviceInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @WorkerThread
    public void clickByNode(final ElementAo bo, final ResultConsumer consumer) {
        try {
            if (nodeClickLog == null) {
                nodeClickLog = new SparseLongArray();
            } else if (nodeClickLog.size() > 200) {
                nodeClickLog.clear();
            }
            if (bo.d > 0) {
                // SparseLongArray returns 0 for a missing key, so the first click for an i1 always
                // passes the cooldown.
                long last = nodeClickLog.get(bo.i1);
                // bo.d is a minimum gap in milliseconds per i1. The stored time includes up to 129
                // ms of random jitter. For example, with d = 1000 and a stored value of t0 + 50,
                // clicks are refused until t0 + 1050.
                if (System.currentTimeMillis() - last < bo.d) {
                    DeviceInfo.logWarn("clickByNode 时间限制，不点击" + bo.i1);
                    consumer.accept(-999);
                    return;
                }
            }
            AccessibilityService service = serviceWr.get();
            if (service == null) {
                DeviceInfo.logWarn("AccessibilityService NULL 2");
                consumer.accept(-3);
                return;
            }
            AccessibilityNodeInfo rootNode = service.getRootInActiveWindow();
            if (rootNode == null) {
                DeviceInfo.logWarn("AccessibilityService rootNode null");
                consumer.accept(-5);
                return;
            }
            Rect bounds = new Rect();
            float screenWidth = DeviceInfo.getScreenWidth();
            float screenHeight = DeviceInfo.getScreenHeight();
            AccessibilityNodeInfo node = null;
            // 1 查找id
            if (t_2.g0(bo.id)) {
                List<AccessibilityNodeInfo> nodes = rootNode.findAccessibilityNodeInfosByViewId(bo.id);
                if (nodes != null) {
                    for (AccessibilityNodeInfo item : nodes) {
                        if (Objects.equals(item.getClassName(), bo.c) && inRect(bounds, screenWidth, screenHeight, item, bo) && RegexUtils.matchesRegex(bo.t, DeviceInfo.getNodeText(item))) {
                            node = item;
                            DeviceInfo.logDebug("clickByNode find id " + bo.id);
                            break;
                        }
                    }
                }
            }
            // 2 查找文本
            if (node == null && t_2.g0(bo.t)) {
                List<AccessibilityNodeInfo> nodes = rootNode.findAccessibilityNodeInfosByText(bo.t);
                if (nodes != null) {
                    for (AccessibilityNodeInfo item : nodes) {
                        if (Objects.equals(item.getClassName(), bo.c) && inRect(bounds, screenWidth, screenHeight, item, bo) && RegexUtils.matchesRegex(bo.t, DeviceInfo.getNodeText(item))) {
                            node = item;
                            DeviceInfo.logDebug("clickByNode find text " + bo.t);
                            break;
                        }
                    }
                }
            }
            // 3 query查找索引1
            if (node == null) {
                ArrayList<AccessibilityNodeInfo> list = new ArrayList<>();
                boolean find = findNodeById1(service.getRootInActiveWindow(), 1, 1, 0, bo.i1, list);
                if (find) {
                    for (AccessibilityNodeInfo res : list) {
                        if (Objects.equals(res.getClassName(), bo.c) && inRect(bounds, screenWidth, screenHeight, res, bo)) {
                            node = res;
                            DeviceInfo.logDebug("clickByNode find id1 " + bo.i1);
                            break;
                        }
                    }
                }
            }
            // 4 query查找索引2
            if (node == null) {
                ArrayList<AccessibilityNodeInfo> list = new ArrayList<>();
                findNodeById2(service.getRootInActiveWindow(), 1, 1, 0, bo.i2, list);
                for (AccessibilityNodeInfo res : list) {
                    if (Objects.equals(res.getClassName(), bo.c) && inRect(bounds, screenWidth, screenHeight, res, bo) && RegexUtils.matchesRegex(bo.t, DeviceInfo.getNodeText(res))) {
                        node = res;
                        DeviceInfo.logDebug("clickByNode find id2 " + bo.i2);
                        break;
                    }
                }
            }
            if (node == null) {
                consumer.accept(-6);
                return;
            }
            AccessibilityNodeInfo target = null;
            // 5 处理兄弟父级元素
            // w == 1 表示父级
            // w == 2 表示兄弟
            // w == 3 表示无操作
            if (bo.w == 1) {
                try {
                    target = node;
                    // w == 1 climbs p parents. p = 0 keeps the found node, and running past the
                    // root leaves target null, which gives -7.
                    for (int i = 0; i < bo.p; i++) {
                        if (target != null)
                            target = target.getParent();
                    }
                } catch (Exception e) {
                    target = null;
                    DeviceInfo.reportError("clickByNode getParent error", e, false, false);
                }
            } else if (bo.w == 2) {
                try {
                    // w == 2 takes the parent's child at the 1-based position p. For example, p =
                    // 1 gives child 0, and p = 0 throws and gives -7.
                    target = node.getParent().getChild(bo.p - 1);
                } catch (Exception e) {
                    target = null;
                    DeviceInfo.reportError("clickByNode getBrother error ", e, false, false);
                }
            } else {
                target = node;
            }
            if (target == null) {
                consumer.accept(-7);
                DeviceInfo.logWarn("未找到相应的父级和兄弟元素");
                return;
            }
            // 跳过点击
            if (bo.w == 3) {
                consumer.accept(2);
                return;
            }
            // The cooldown is recorded only after a successful click. Failed attempts leave the
            // gap untouched.
            if (target.performAction(AccessibilityNodeInfo.ACTION_CLICK)) {
                if (bo.d > 0) {
                    nodeClickLog.put(bo.i1, System.currentTimeMillis() + random.nextInt(130));
                }
                consumer.accept(0);
                return;
            }
            Rect rect = new Rect();
            target.getBoundsInScreen(rect);
            int centerX = rect.centerX();
            int centerY = rect.centerY();
            if (centerX < 0 || centerY < 0) {
                consumer.accept(-10);
                return;
            }
            // When the node refuses ACTION_CLICK, a tap is sent at the centre of its bounds.
            // Gesture results come back through handleClickNodeResult.
            clickByXy(centerX, centerY, result -> handleClickNodeResult(bo, consumer, (Integer) result));
        } catch (Exception e) {
            DeviceInfo.reportError("clickByNode error", e, false, false);
            consumer.accept(-100);
        }
    }

    @WorkerThread
    public void clickByNode2(final ElementAo ao, final ResultConsumer consumer) {
        try {
            if (nodeClickLog == null) {
                nodeClickLog = new SparseLongArray();
            } else if (nodeClickLog.size() > 200) {
                nodeClickLog.clear();
            }
            if (ao.d > 0) {
                long last = nodeClickLog.get(ao.i1);
                if (System.currentTimeMillis() - last < ao.d) {
                    DeviceInfo.logWarn("clickByNode 时间限制，不点击" + ao.i1);
                    consumer.accept(-999);
                    return;
                }
            }
            AccessService service = serviceWr.get();
            if (service == null) {
                DeviceInfo.logWarn("AccessibilityService NULL 2");
                consumer.accept(-3);
                return;
            }
            float screenWidth = DeviceInfo.getScreenWidth();
            float screenHeight = DeviceInfo.getScreenHeight();
            NodeBo[] array = new NodeBo[4];
            // This searches the snapshot from the last queryNode, not the live window, so it sees
            // nothing until queryNode has run, and it acts on stale nodes if the screen has
            // changed since.
            findNodeBo(currentNode, ao, screenWidth, screenHeight, array);
            if (ao.is2) {
                array[2] = null;
            }
            NodeBo node = null;
            // Priority: id match, then text match, then structure id, then unique id.
            if (array[0] != null) {
                node = array[0];
            } else if (array[1] != null) {
                node = array[1];
            } else if (array[2] != null) {
                node = array[2];
            } else if (array[3] != null) {
                node = array[3];
            }

            if (node == null) {
                consumer.accept(-6);
                return;
            }
            NodeBo target = null;
            // 处理兄弟父级元素
            // w == 1 表示父级
            // w == 2 表示兄弟
            // w == 3 表示无操作
            if (ao.w == 1) {
                try {
                    target = node;
                    for (int i = 0; i < ao.p; i++) {
                        if (target != null)
                            target = target.parent;
                    }
                } catch (Exception e) {
                    target = null;
                    DeviceInfo.reportError("clickByNode getParent error", e, false, false);
                }
            } else if (ao.w == 2) {
                try {
                    // Sibling lookup uses the snapshot's child list, which omits children that
                    // failed to convert. p is 1-based here as well.
                    target = node.parent.child.get(ao.p - 1);
                } catch (Exception e) {
                    target = null;
                    DeviceInfo.reportError("clickByNode getBrother error ", e, false, false);
                }
            } else {
                target = node;
            }
            if (target == null) {
                consumer.accept(-7);
                DeviceInfo.logWarn("clickByNode 未找到相应的父级和兄弟元素");
                return;
            }
            final NodeBo finalTarget = target;
            // 跳过点击
            if (ao.w == 3) {
                consumer.accept(2);
                return;
            }
            boolean save = false;
            // Snapshot nodes can be stale. When the click action is not available, the code falls
            // back to a tap at the stored rect.
            if (finalTarget.n != null) {
                save = finalTarget.n.performAction(AccessibilityNodeInfo.ACTION_CLICK);
            }

            if (save) {
                if (ao.d > 0) {
                    nodeClickLog.put(ao.i1, System.currentTimeMillis() + random.nextInt(130));
                }
                consumer.accept(0);
                return;
            }
            Rect rect = finalTarget.rect;
            int centerX = rect.centerX();
            int centerY = rect.centerY();
            if (centerX < 0 || centerY < 0) {
                consumer.accept(-10);
                return;
            }
            clickByXy(centerX, centerY, result -> handleClickNode2Result(ao, consumer, (Integer) result));
        } catch (Exception e) {
            DeviceInfo.reportError("clickByNode error", e, false, false);
            consumer.accept(-100);
        }
    }

    private void findNodeBo(NodeBo node, ElementAo ao, float screenWidth, float screenHeight, NodeBo[] array) {
        if (node == null) {
            return;
        }
        if (node.c != null && node.c.contains(WEB_VIEW)) {
            // This mutates the caller's ElementAo. After any WebView is seen, structure-id matches
            // are skipped here and cleared in clickByNode2, and the flag stays set on that object.
            ao.is2 = true;
        }
        if (!(Objects.equals(node.c, ao.c) && inRect2(screenWidth, screenHeight, node, ao))) {
            if (node.child == null) return;
            for (NodeBo item : node.child) {
                findNodeBo(item, ao, screenWidth, screenHeight, array);
            }
            return;
        }
        // idIsEmpty is tested on ao.t and nameIsEmpty on ao.id. Read the branches below by the
        // field they test, not by the variable name.
        boolean idIsEmpty = t_2.j0(ao.t);
        boolean nameIsEmpty = t_2.j0(ao.id);
        // 通过id查找
        if (!nameIsEmpty) {
            if (Objects.equals(node.id, ao.id) && (idIsEmpty || RegexUtils.matchesRegex(ao.t, node.t))) {
                // Slots are overwritten, not kept. If several nodes match one slot, the last one
                // in pre-order wins.
                array[0] = node;
            }
        }
        // 通过名称查找
        if (!idIsEmpty) {
            if (Objects.equals(ao.t, node.t) || RegexUtils.matchesRegex(ao.t, node.t)) {
                array[1] = node;
            }
        }
        // Structure-id and unique-id matches are only tried when both ao.t and ao.id fail their
        // checks above.
        if (idIsEmpty && nameIsEmpty) {
            // 通过结构ID查找
            if (!ao.is2 && node.i1 == ao.i1) {
                array[2] = node;
            }
            // 通过唯一ID查找
            if (node.i2 == ao.i2 && (Objects.equals(ao.t, node.t) || RegexUtils.matchesRegex(ao.t, node.t))) {
                array[3] = node;
            }
        }
        if (node.child == null) return;
        for (NodeBo item : node.child) {
            findNodeBo(item, ao, screenWidth, screenHeight, array);
        }
    }

    private boolean inRect2(float screenWidth, float screenHeight, NodeBo node, ElementAo ao) {
        int left = ao.x1;
        int right = ao.x2;
        if (left > right) {
            int temp = left;
            left = right;
            right = temp;
        }
        int top = ao.y1;
        int bottom = ao.y2;
        if (top > bottom) {
            int temp = top;
            top = bottom;
            bottom = temp;
        }
        float longX;
        int longY;
        if (ao.ap == 0) {
            // x1..x2 and y1..y2 are percentages of the screen, swapped into order if given
            // reversed. ap picks the anchor: 0 is top-left, 1 is top-right, 2 is bottom-left, 3 is
            // bottom-right, and any other value is the centre. For example, left 540 on a
            // 1080-wide screen gives 50.
            longX = node.rect.left / screenWidth * 100;
            longY = node.rect.top;
        } else if (ao.ap == 1) {
            longX = node.rect.right / screenWidth * 100;
            longY = node.rect.top;
        } else if (ao.ap == 2) {
            longX = node.rect.left / screenWidth * 100;
            longY = node.rect.bottom;
        } else if (ao.ap == 3) {
            longX = node.rect.right / screenWidth * 100;
            longY = node.rect.bottom;
        } else {
            longX = node.rect.centerX() / screenWidth * 100;
            longY = node.rect.centerY();
        }
        // longY is an int pixel value, divided by the float height. For example, 960 on a
        // 1920-high screen gives 50.
        float longY2 = longY / screenHeight * 100;
        if (longX >= left && longX <= right
                && longY2 >= top && longY2 <= bottom) {
            return true;
        }
        return false;
    }

    private boolean inRect(Rect rect, float screenWidth, float screenHeight, AccessibilityNodeInfo item, ElementAo ao) {
        int left = ao.x1;
        int right = ao.x2;
        if (left > right) {
            int temp = left;
            left = right;
            right = temp;
        }
        int top = ao.y1;
        int bottom = ao.y2;
        if (top > bottom) {
            int temp = top;
            top = bottom;
            bottom = temp;
        }

        item.getBoundsInScreen(rect);
        float longX;
        int longY;

        if (ao.ap == 0) {
            longX = rect.left / screenWidth * 100;
            longY = rect.top;
        } else if (ao.ap == 1) {
            longX = rect.right / screenWidth * 100;
            longY = rect.top;
        } else if (ao.ap == 2) {
            longX = rect.left / screenWidth * 100;
            longY = rect.bottom;
        } else if (ao.ap == 3) {
            longX = rect.right / screenWidth * 100;
            longY = rect.bottom;
        } else {
            longX = rect.centerX() / screenWidth * 100;
            longY = rect.centerY();
        }
        float longY2 = longY / screenHeight * 100;
        if (longX >= left && longX <= right
                && longY2 >= top && longY2 <= bottom) {
            return true;
        }

        return false;
    }

    void handleClickNodeResult(ElementAo bo, ResultConsumer consumer, Integer i) {
        if (i == 0) {
            if (bo.d > 0) {
                nodeClickLog.put(bo.i1, System.currentTimeMillis() + random.nextInt(130));
            }
            consumer.accept(1);
        } else {
            // Gesture failure codes are shifted by 200 to keep them apart from the lookup codes.
            // For example, -1 from clickByXy becomes -201. A successful gesture reports 1, while a
            // direct node click reports 0.
            consumer.accept(i - 200);
        }
    }

    void handleClickNode2Result(ElementAo bo, ResultConsumer consumer, Integer i) {
        if (i == 0) {
            if (bo.d > 0) {
                nodeClickLog.put(bo.i1, System.currentTimeMillis() + random.nextInt(130));
            }
            consumer.accept(1);
        } else {
            consumer.accept(i - 200);
        }
    }

    public static void handleClickTextNodeResult(NodeBo bo, ResultConsumer consumer, Integer i) {
        if (i == 0) {
            DeviceInfo.logInfo("特定文字XY点击成功: " + bo.t);
            consumer.accept(Boolean.TRUE);
        } else {
            DeviceInfo.logInfo("特定文字XY点击失败: " + i);
            consumer.accept(Boolean.FALSE);
        }
    }

    public static void handleClickTextResult(ClickTextAo ao, ResultConsumer consumer, Integer i) {
        if (i == 0) {
            DeviceInfo.logInfo("特定文字XY点击成功: " + ao.text);
            consumer.accept(Boolean.TRUE);
        } else {
            DeviceInfo.logInfo("特定文字XY点击失败: " + i);
            consumer.accept(Boolean.FALSE);
        }
    }

    public void clickByText(final ClickTextAo ao, final ResultConsumer consumer) {
        long now = System.currentTimeMillis();
        // Calls under 500 ms apart are refused. The timestamp is taken before the search, so a
        // failed search also starts the window.
        if (now - lastClickTextTime < 500) {
            DeviceInfo.logWarn("clickByText too fast");
            consumer.accept(false);
            return;
        }
        lastClickTextTime = now;
        DeviceInfo.logInfo("开始查找特定文字按钮 " + ao.text);
        AccessibilityNodeInfo rootNode = serviceWr.get().getRootInActiveWindow();
        if (rootNode == null) {
            DeviceInfo.logWarn("查找失败 -1");
            consumer.accept(false);
            return;
        }
        if (t_2.i0(ao.text)) {
            DeviceInfo.logWarn("查找失败 -2");
            consumer.accept(false);
            return;
        }
        Rect bounds = new Rect();
        float screenWidth = DeviceInfo.getScreenWidth();
        float screenHeight = DeviceInfo.getScreenHeight();
        AccessibilityNodeInfo node = null;
        List<AccessibilityNodeInfo> nodes = rootNode.findAccessibilityNodeInfosByText(ao.text);
        if (nodes != null) {
            for (AccessibilityNodeInfo item : nodes) {
                String nodeText = DeviceInfo.getNodeText(item);
                // 包含指定的文本
                if (nodeText.contains(ao.text) && (!t_2.g0(ao.r) || RegexUtils.matchesRegex(ao.r, nodeText))) {
                    if (inRect(bounds, screenWidth, screenHeight, item, ao)) {
                        node = item;
                        break;
                    }
                }
            }
        }
        if (node == null) {
            // The fallback walks the last queryNode snapshot and takes the first match in
            // pre-order.
            NodeBo bo = findTextNodeBo(currentNode, ao, screenWidth, screenHeight);
            if (bo == null) {
                DeviceInfo.logWarn("未找到特定文字按钮: " + ao.text);
                consumer.accept(false);
                return;
            }

            // Note that this branch does not check that bo.n and bo.rect are still present, unlike
            // clickByNode2.
            if (bo.n.performAction(AccessibilityNodeInfo.ACTION_CLICK)) {
                DeviceInfo.logInfo("特定文字点击成功: " + bo.t);
                consumer.accept(true);
            } else {
                int x = bo.rect.centerX();
                int y = bo.rect.centerY();
                if (x < 0 || y < 0) {
                    consumer.accept(false);
                    return;
                }
                clickByXy(x, y, result -> handleClickTextNodeResult(bo, consumer, (Integer) result));
            }
        } else {
            if (node.performAction(AccessibilityNodeInfo.ACTION_CLICK)) {
                DeviceInfo.logInfo("特定文字点击成功: " + ao.text);
                consumer.accept(true);
                return;
            }
            Rect rect = new Rect();
            node.getBoundsInScreen(rect);
            int x = rect.centerX();
            int y = rect.centerY();
            if (x < 0 || y < 0) {
                consumer.accept(false);
                return;
            }
            clickByXy(x, y, result -> handleClickTextResult(ao, consumer, (Integer) result));
        }
    }

    private NodeBo findTextNodeBo(NodeBo node, ClickTextAo ao, float screenWidth, float screenHeight) {
        NodeBo res = null;
        if (node == null) {
            return null;
        }
        if (node.t != null && node.t.contains(ao.text)) {
            if (inRect3(screenWidth, screenHeight, node, ao)) {
                if (t_2.j0(ao.r) || RegexUtils.matchesRegex(ao.r, node.t)) {
                    return node;
                }
            }
        }
        if (node.child == null) return res;
        for (NodeBo item : node.child) {
            res = findTextNodeBo(item, ao, screenWidth, screenHeight);
            if (res != null) {
                return res;
            }
        }
        return res;
    }

    private boolean inRect3(float screenWidth, float screenHeight, NodeBo node, ClickTextAo ao) {
        int left = ao.x1;
        int right = ao.x2;
        if (left > right) {
            int temp = left;
            left = right;
            right = temp;
        }
        int top = ao.y1;
        int bottom = ao.y2;
        if (top > bottom) {
            int temp = top;
            top = bottom;
            bottom = temp;
        }
        float longX;
        int longY;
        if (ao.ap == 0) {
            longX = node.rect.left / screenWidth * 100;
            longY = node.rect.top;
        } else if (ao.ap == 1) {
            longX = node.rect.right / screenWidth * 100;
            longY = node.rect.top;
        } else if (ao.ap == 2) {
            longX = node.rect.left / screenWidth * 100;
            longY = node.rect.bottom;
        } else if (ao.ap == 3) {
            longX = node.rect.right / screenWidth * 100;
            longY = node.rect.bottom;
        } else {
            longX = node.rect.centerX() / screenWidth * 100;
            longY = node.rect.centerY();
        }
        float longY2 = longY / screenHeight * 100;
        if (longX >= left && longX <= right
                && longY2 >= top && longY2 <= bottom) {
            return true;
        }
        return false;
    }

    private boolean inRect(Rect rect, float screenWidth, float screenHeight, AccessibilityNodeInfo item, ClickTextAo ao) {
        int left = ao.x1;
        int right = ao.x2;
        if (left > right) {
            int temp = left;
            left = right;
            right = temp;
        }
        int top = ao.y1;
        int bottom = ao.y2;
        if (top > bottom) {
            int temp = top;
            top = bottom;
            bottom = temp;
        }
        // 区域覆盖整个屏幕时不做判断
        if (right - left == 100 && bottom - top == 100) {
            return true;
        }
        item.getBoundsInScreen(rect);
        float longX;
        int longY;
        if (ao.ap == 0) {
            longX = rect.left / screenWidth * 100;
            longY = rect.top;
        } else if (ao.ap == 1) {
            longX = rect.right / screenWidth * 100;
            longY = rect.top;
        } else if (ao.ap == 2) {
            longX = rect.left / screenWidth * 100;
            longY = rect.bottom;
        } else if (ao.ap == 3) {
            longX = rect.right / screenWidth * 100;
            longY = rect.bottom;
        } else {
            longX = rect.centerX() / screenWidth * 100;
            longY = rect.centerY();
        }
        float longY2 = longY / screenHeight * 100;
        if (longX >= left && longX <= right
                && longY2 >= top && longY2 <= bottom) {
            return true;
        }
        return false;
    }

    public void clickByXy(int x, int y, ResultConsumer consumer) {
        GestureDescription gestureDescription = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Path clickPath = new Path();
                clickPath.moveTo(x, y);
                Api24Calls.p();
                GestureDescription.Builder builder = Api24Calls.d();
                Api24Calls.B();
                GestureDescription.StrokeDescription clickStroke = Api24Calls.e(clickPath);
                Api24Calls.q(builder, clickStroke);
                gestureDescription = builder.build();
            } catch (Exception e) {
                DeviceInfo.reportError("createGesture error ", e, false, false);
            }
        }
        // Below API 24 no gesture is built, so the result is always -1 there. -2 means the service
        // is gone.
        if (gestureDescription == null) {
            DeviceInfo.logWarn("clickByXy gestureDescription = null ");
            consumer.accept(-1);
        } else if (serviceWr == null || serviceWr.get() == null) {
            DeviceInfo.logWarn("clickByXy serviceWr = null 2");
            consumer.accept(-2);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The gesture result is delivered on CoreManager's handler, not on the calling
                // thread.
                Api24Calls.v(serviceWr.get(), gestureDescription, new XyGestureCallback(consumer), CoreManager.INSTANCE.getHandler());
            } else {
                consumer.accept(-5);
            }
        }
    }

    public static GestureDescription createGesture(ScriptActionFo fo) {
        // Gestures need API 24. Below that, and on any build error, null is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return null;
        }
        try {
            Path path = new Path();
            path.moveTo(fo.x, fo.y);
            // typ 2 draws a line to (x1, y1). Every other type is a single point.
            if (fo.typ == 2) {
                path.lineTo(fo.x1, fo.y1);
            }
            Api24Calls.p();
            GestureDescription.Builder builder = Api24Calls.d();
            Api24Calls.B();
            GestureDescription.StrokeDescription stroke = Api24Calls.f(path, fo.d, fo.t);
            Api24Calls.q(builder, stroke);
            GestureDescription gestureDescription = builder.build();
            return gestureDescription;
        } catch (Exception e) {
            DeviceInfo.reportError("createGesture error ", e, false, false);
        }
        return null;
    }

    public boolean isStepRun() {
        // isStepRun only reads stepIndex. stopForStepList resets it to -1, which makes it report
        // false.
        return stepIndex >= 0;
    }

    public void stopForStepList() {
        stepIndex = -1;
    }

    public void executeAction(List<ScriptActionFo> list, ResultConsumer consumer) {
        if (t_2.k0(list)) {
            DeviceInfo.logWarn("executeAction empty");
            consumer.accept(false);
            return;
        }
        if (serviceWr == null) {
            DeviceInfo.logWarn("AccessibilityService NULL 1");
            consumer.accept(false);
            return;
        }
        AccessibilityService service = serviceWr.get();
        if (service == null) {
            DeviceInfo.logWarn("AccessibilityService NULL 2");
            consumer.accept(false);
            return;
        }

        ArrayList<ScriptActionFo> copy = new ArrayList<>();
        for (ScriptActionFo fo : list) {
            // A multi-tap step (typ 1 with t > 1) becomes t single taps, each with t = 100. The
            // first gets d = 100 and the rest keep the original d. For example, t = 3, d = 300
            // gives three taps with d 100, 300, 300.
            if (fo.typ == 1 && fo.t > 1) {
                for (int i = 0; i < fo.t; i++) {
                    ScriptActionFo fo2 = new ScriptActionFo(fo.i, 1);
                    if (0 == i) {
                        fo2.d = 100;
                    } else {
                        fo2.d = fo.d;
                    }
                    fo2.t = 100;
                    fo2.x = fo.x;
                    fo2.y = fo.y;
                    copy.add(fo2);
                }
            } else {
                // Other steps are added by reference, not copied. The caller's list itself is
                // never modified.
                copy.add(fo);
            }
        }

        int pos = 0;
        forStepList(pos, copy, consumer);
    }

    final void forStepList(int index, List<ScriptActionFo> list, ResultConsumer consumer) {
        // An index outside the list reports success. This is the normal end of a run and also
        // covers an empty list.
        if (index >= list.size() || index < 0) {
            stepIndex = -1;
            consumer.accept(true);
            return;
        }
        stepIndex = index;
        GestureDescription gestureDescription = createGesture(list.get(index));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // StepGestureCallback receives this helper, the index and the list, so continuing to
            // later steps is left to the callback.
            Api24Calls.w(serviceWr.get(), gestureDescription, new StepGestureCallback(this, index, index, list, consumer), CoreManager.INSTANCE.getHandler());
        }
    }
}
