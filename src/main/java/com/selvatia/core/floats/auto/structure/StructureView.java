/*
 * Draws a green outline for every node rectangle in a StructureFo tree and a red outline for the
 * node picked by a tap. A quick, short touch walks the whole tree for the smallest rectangle under
 * the finger. The chosen node is then written into the shared StructureSetFo of StructureMonitor
 * together with the monitor's last package and class names. That object is pushed to the
 * "STRUCTURE_SET" float.
 */
package com.selvatia.core.floats.auto.structure;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.selvatia.core.bean.bo.NodeBo;
import com.selvatia.core.bean.fo.StructureFo;
import com.selvatia.core.bean.fo.StructureSetFo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.base.BaseView;

import app.prefs.DeviceInfo;

import java.util.List;

import app.access.StructureMonitor;

import app.floatwindow.FloatFoProvider;

/**
 * 绘制节点结构，点击选中最小的包含节点
 */
public class StructureView extends BaseView {

    public StructureFo structure;

    public NodeBo selectedNode;

    /**
     * Running smallest area during a search. It starts at 25,000,000 so that any real rectangle
     * can beat it, and is reset before each tap's search.
     */
    public int minArea = 5000 * 5000;

    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    {
        strokePaint.setColor(Color.GREEN);
        strokePaint.setStrokeWidth(DeviceInfo.dpToPx(1));
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public StructureView(Context context) {
        super(context);
    }

    @Override
    public final void setData(FloatFoProvider p) {
        if (p instanceof StructureFo) {
            this.structure = (StructureFo) p;
            invalidate();
        }
    }

    /**
     * Depth-first search that replaces selectedNode whenever a containing rectangle is no larger
     * than the best so far. For a point inside a 100x100 parent (area 10000) and a 50x40 child
     * (area 2000), the child wins. Because of "<=", an equal-sized node visited later also wins.
     */
    public final void findNodeAt(@Nullable NodeBo tree, int x, int y) {
        if (tree != null && tree.rect != null) {
            if (tree.rect.contains(x, y)) {
                int area = tree.rect.width() * tree.rect.height();
                if (area <= minArea) {
                    minArea = area;
                    selectedNode = tree;
                }
            }
            // Children are searched even when this node's rectangle misses the point, so children
            // lying outside their parent are still found.
            List<NodeBo> child = tree.child;
            if (child != null) {
                for (NodeBo c : child) {
                    findNodeAt(c, x, y);
                }
            }
        }
    }

    public final void drawNodes(NodeBo tree, Canvas canvas) {
        if (tree != null && tree.rect != null) {
            canvas.drawRect(tree.rect, strokePaint);
            List<NodeBo> child = tree.child;
            if (child != null) {
                for (NodeBo c : child) {
                    drawNodes(c, canvas);
                }
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (structure == null) return;
        final Paint paint = strokePaint;
        // The shared paint is set back to green because the previous draw left it red.
        paint.setColor(Color.GREEN);

        drawNodes(structure.nodeBo, canvas);

        // The selection is drawn after the tree, so its red outline lies on top of the green one
        // for the same rectangle.
        if (selectedNode != null && selectedNode.rect != null) {
            paint.setColor(Color.RED);
            canvas.drawRect(selectedNode.rect, paint);
        }
    }

    public int downX, downY;

    public long downTime;

    public final int tapSlop = DeviceInfo.dpToPx(5);

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every new touch clears the old selection, so a drag ends with nothing selected.
                selectedNode = null;
                downTime = SystemClock.uptimeMillis();
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;

            case MotionEvent.ACTION_UP:
                int moveX = (int) Math.abs(event.getX() - downX);
                int moveY = (int) Math.abs(event.getY() - downY);
                double touchDistance = Math.sqrt(moveX * moveX + moveY * moveY);
                // A tap means moving at most tapSlop and lifting within 300 ms. For example, moveX
                // 3 and moveY 4 give a distance of 5, which passes when tapSlop is at least 5.
                if (touchDistance <= tapSlop && (SystemClock.uptimeMillis() - downTime) < 300) {
                    minArea = 5000 * 5000;
                    findNodeAt(structure.nodeBo, (int) event.getX(), (int) event.getY());
                }
                if (selectedNode != null) {
                    StructureMonitor monitor = StructureMonitor.getInstance();
                    NodeBo node = selectedNode;
                    // The monitor's StructureSetFo is created once and then reused, so each tap
                    // overwrites p, c and v in the same object.
                    if (monitor.structure == null) {
                        monitor.structure = new StructureSetFo();
                    }
                    StructureSetFo setFo = monitor.structure;
                    setFo.p = monitor.lastPackageName;
                    setFo.c = monitor.lastClassName;
                    setFo.v = node;
                    setFo.showStructure = true;
                    FloatManager.INSTANCE.updateDataOnUi("STRUCTURE_SET", setFo);
                }
                invalidate();
                break;
        }

        // The result of the base class is returned, so this view does not claim the gesture on its
        // own.
        return super.onTouchEvent(event);
    }
}
