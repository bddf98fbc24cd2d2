package com.selvatia.core.helper;

import android.view.accessibility.AccessibilityEvent;

import anim2.RecentQueue;

import app.prefs.DeviceInfo;

import com.selvatia.core.bean.bo.EditBo;

import java.util.LinkedList;

import okio.t_2;

/**
 * 可编辑区域的操作工具类
 */
public enum EditHelper {
    INSTANCE;

    private final RecentQueue historyStack;
    private final RecentQueue redoStack;
    private static final int MAX_SIZE = 80;
    /** 可编辑区域是否可以接收数据 */
    private boolean canReceive;

    EditHelper() {
        historyStack = new RecentQueue();
        redoStack = new RecentQueue();
    }

    /**
     * 增加操作记录
     *
     * @param line     操作记录
     */
    public void addOp(EditBo line) {
        // A new edit empties the redo stack, because redo records would otherwise replay against
        // text that has since changed.
        historyStack.add(line);
        redoStack.items.clear();
    }
    
    /**
     * 清空文本时的操作记录
     *
     * @param beforeText 删除的文本
     */
    public void clearOp(String beforeText) {
        if (t_2.i0(beforeText)) return;
        // Recorded at position 0, so an undo re-inserts the whole cleared text at the start.
        addOp(new EditBo(EditBo.Type.DELETE, beforeText, 0));
    }

    /**
     * 由事件处理日志
     *
     * @param event 事件
     */
    public void handleEvent(AccessibilityEvent event) {
        // Events are ignored until show() has located the edit field and set this flag.
        if (!canReceive) return;
        try {
            int addedCount = event.getAddedCount();
            if (addedCount > 0) { // 新增文字
                String text;
                if (t_2.k0(event.getText())) {
                    text = "";
                } else {
                    CharSequence sequence = event.getText().get(0);
                    text = sequence == null ? "" : sequence.toString();
                }
                // Takes the added span from the new text. For example, "abcd" with fromIndex 1 and
                // addedCount 2 gives "bc". An out-of-range span throws and is only logged below.
                text = text.substring(event.getFromIndex(), event.getFromIndex() + addedCount);
                addOp(new EditBo(EditBo.Type.INSERT, text, event.getFromIndex()));
            } else {
                /* 删除了文字 */
                String beforeText = event.getBeforeText().toString();
                int removeCount = event.getRemovedCount();
                // Cut before the count check. A zero removeCount yields an empty string and no
                // record.
                beforeText = beforeText.substring(event.getFromIndex(), event.getFromIndex() + removeCount);
                if (removeCount > 0) {
                    addOp(new EditBo(EditBo.Type.DELETE, beforeText, event.getFromIndex()));
                }
            }
        } catch (Exception e) {
            DeviceInfo.reportError("handleEvent error", e, false, false);
        }
    }

    public void hide() {
        canReceive = false;
        AccessHelper.INSTANCE.clearNode();
        // Both stacks are cleared so records from one field are never replayed into another.
        reset();
    }

    /**
     * 重做，从撤销队列中，重新恢复至原来的值
     */
    public void redo() {
        if (redoStack.items.isEmpty()) return;
        LinkedList items = redoStack.items;
        // The record moves back to history so it can be undone again. A DELETE of "xy" at 3
        // deletes the range 3..5 again.
        EditBo line = (EditBo) (items.isEmpty() ? null : items.removeFirst());
        historyStack.add(line);
        if (line.type == EditBo.Type.INSERT) {
            AccessHelper.INSTANCE.insertText(line.text, line.start);
        } else {
            int endCurs = line.start + line.text.length();
            AccessHelper.INSTANCE.deleteText(line.start, endCurs);
        }
    }

    /**
     * 清空编辑记录
     */
    public void reset() {
        historyStack.items.clear();
        redoStack.items.clear();
    }

    public void show() {
        AccessHelper.INSTANCE.firstFindEditText();
        canReceive = true;
    }

    /**
     * 撤销，从历史队列中取出记录并回复至之前的状态
     */
    public void undo() {
        if (historyStack.items.isEmpty()) return;
        LinkedList items = historyStack.items;
        // The record moves to the redo stack, and the inverse edit is applied: an INSERT is
        // deleted, a DELETE is re-inserted at its start.
        EditBo oper = (EditBo) (items.isEmpty() ? null : items.removeFirst());
        redoStack.add(oper);
        if (oper.type == EditBo.Type.INSERT) {
            // 撤销插入操作，即删除插入的文字
            int endCurs = oper.start + oper.text.length();
            AccessHelper.INSTANCE.deleteText(oper.start, endCurs);
        } else {
            AccessHelper.INSTANCE.insertText(oper.text, oper.start);
        }
    }


}
