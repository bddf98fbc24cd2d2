/*
 * Arranges visible children in rows. onMeasure measures each child and adds up the row heights to
 * report its own height. onLayout places children left to right and starts a new row when the next
 * child's width plus margins would pass the view's width; it records how many children each row
 * got in lineSizes and stores the inner width in availableWidth. layoutWrapped reads
 * availableWidth to group views into rows, each time choosing the subset whose sizes best fill it
 * and appending them to fittedViews. Gone children are skipped in both passes, and margins count
 * toward a child's footprint when its params carry them.
 */
package com.selvatia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * Lays out children left to right and wraps them to a new line when the width runs out.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Pixel value used for lineSpacing when the attribute is absent or reading it throws.
     */
    public final static int defaultValue = 0;
    public int availableWidth;
    public int lineSpacing;
    /**
     * One entry per row from the latest onLayout, each counting the children placed in that row;
     * it is cleared at the start of every layout.
     */
    public final ArrayList<Integer> lineSizes;
    /**
     * layoutWrapped only appends to this list and nothing here clears it, so results from repeated
     * calls pile up.
     */
    public final ArrayList<View> fittedViews;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lineSpacing = defaultValue;
        fittedViews = new ArrayList<>();
        lineSizes = new ArrayList<>();
        TypedArray styledAttributes = null;
        try {
            styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
            lineSpacing = styledAttributes.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Recycling in finally returns the TypedArray even when reading the dimension throws.
            if (styledAttributes != null) {
                styledAttributes.recycle();
            }
        }
    }

    @Override
    public final LayoutParams generateDefaultLayoutParams() {
        // Wrapping the defaults in MarginLayoutParams keeps children added without params on the
        // margin-aware path in measure and layout.
        return new MarginLayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    public final LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public final LayoutParams generateLayoutParams(LayoutParams layoutParams) {
        return new MarginLayoutParams(layoutParams);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingStart = getPaddingLeft();
        int paddingEnd = getPaddingRight();
        int paddingTop = getPaddingTop();
        // prefWidth includes padding, and the wrap test compares it with lineWidth, which also
        // starts at both paddings.
        int prefWidth = r - l;
        availableWidth = prefWidth - paddingStart - paddingEnd;
        int horizontalPadding = paddingEnd + paddingStart;
        lineSizes.clear();
        int childX = paddingStart;
        int totalHeight = paddingTop;
        // Example: width 300, paddings 10 and 10. lineWidth starts at 20, two 120-wide children
        // bring it to 260, and a third child 60 wide gives 320 > 300, so it moves to the next row.
        int lineWidth = horizontalPadding;
        int lineSize = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            LayoutParams layoutParams = child.getLayoutParams();
            boolean hasMargins = layoutParams instanceof MarginLayoutParams;
            int deltaX;
            int deltaY;
            int childLeft;
            int childTop;
            int childRight;
            int childBottom;
            if (hasMargins) {
                MarginLayoutParams params = (MarginLayoutParams) layoutParams;
                deltaX = params.leftMargin + params.rightMargin;
                deltaY = params.topMargin + params.bottomMargin;
                childLeft = childX + params.leftMargin;
                childTop = totalHeight + params.topMargin;
            } else {
                deltaX = 0;
                deltaY = 0;
                childLeft = childX;
                childTop = totalHeight;
            }
            childRight = childLeft + width;
            childBottom = childTop + height;
            int childWidth = width + deltaX;
            int childHeight = height + deltaY;
            if (lineWidth + childWidth > prefWidth) {
                // Start a new line
                lineSizes.add(lineSize);
                // The next row starts below the tallest child of the previous row, margins
                // included, plus lineSpacing.
                totalHeight += lineHeight + lineSpacing;
                if (hasMargins) {
                    MarginLayoutParams params = (MarginLayoutParams) layoutParams;
                    childLeft = paddingStart + params.leftMargin;
                    childTop = totalHeight + params.topMargin;
                } else {
                    childLeft = paddingStart;
                    childTop = totalHeight;
                }
                childRight = childLeft + width;
                childBottom = childTop + height;
                lineWidth = horizontalPadding;
                childX = paddingStart;
                lineSize = 0;
                lineHeight = 0;
            }
            // The rectangle excludes margins, which only shift the child's position.
            child.layout(childLeft, childTop, childRight, childBottom);
            lineSize++;
            if (childHeight > lineHeight) {
                lineHeight = childHeight;
            }
            lineWidth += childWidth;
            childX += childWidth;
        }
        // The last row is recorded after the loop because no wrap closes it; with no visible
        // children this adds a single 0.
        lineSizes.add(lineSize);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingStart = getPaddingLeft();
        int paddingEnd = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int totalWidth = paddingStart + paddingEnd;
        int lineWidth = totalWidth;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int deltaX = 0;
            int deltaY = 0;
            LayoutParams layoutParams = child.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
                // paddingTop grows by one row each time a row wraps, so later rows are offered
                // less height through heightUsed.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, paddingTop);
                MarginLayoutParams params = (MarginLayoutParams) layoutParams;
                deltaX = 0 + params.leftMargin + params.rightMargin;
                deltaY = 0 + params.topMargin + params.bottomMargin;
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            deltaX += width;
            deltaY += height;
            // Same wrap rule as onLayout, so for equal widths both passes break rows at the same
            // children; paddingTop serves as the running top of the current row.
            if (lineWidth + deltaX > specSize) {
                paddingTop += lineHeight + lineSpacing;
                lineWidth = totalWidth;
                lineHeight = 0;
            }
            if (deltaY > lineHeight) {
                lineHeight = deltaY;
            }
            lineWidth += deltaX;
        }
        // Example: top and bottom padding 8, rows 40 and 30 tall, spacing 4. paddingTop becomes 52
        // and lineHeight ends at 30, so the height is 52 + 30 + 8 = 90 unless the spec is EXACTLY.
        if (heightMode == MeasureSpec.EXACTLY) {
            lineHeight = heightSize;
        } else {
            lineHeight += paddingTop + paddingBottom;
        }
        // The width is always the spec size, whatever its mode.
        setMeasuredDimension(specSize, lineHeight);
    }

    /**
     * Picks the children that best fill one line (0/1 knapsack over their sizes),
     * adds them to {@link #fittedViews} and repeats with the rest.
     */
    public final void layoutWrapped(final View[] children, int[] sizes) {
        // children and sizes are parallel arrays, with sizes[i] giving the footprint of
        // children[i].
        int childrenSize = children.length;
        int rowCount = childrenSize + 1;
        int[] iArr = new int[2];
        iArr[1] = availableWidth + 1;
        iArr[0] = rowCount;
        // ms[k][s] holds the largest total of sizes from the first k children that does not exceed
        // s.
        int[][] ms = (int[][]) Array.newInstance(int.class, iArr);
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < availableWidth; j++) {
                ms[i][j] = 0;
            }
        }
        boolean[] used = new boolean[childrenSize];
        for (int i = 0; i < childrenSize; i++) {
            used[i] = false;
        }
        // A 0/1 knapsack where each item's value equals its weight, so it maximises the filled
        // width. Example: width 10 and sizes 6, 5, 4 give ms[3][10] = 10, from 6 + 4.
        for (int k = 1; k <= childrenSize; k++) {
            for (int size = 0; size <= availableWidth; size++) {
                ms[k][size] = ms[k - 1][size];
                if (size >= sizes[k - 1]) {
                    ms[k][size] = Math.max(ms[k - 1][size], ms[k - 1][size - sizes[k - 1]] + sizes[k - 1]);
                }
            }
        }
        // Walks back from the last child and marks it when taking it explains the table value.
        // Continuing the example: size 4 matches ms[2][6] + 4, so size2 drops to 6; size 5 gives 0
        // + 5 ≠ 6, so it is skipped; size 6 matches 0 + 6, so children 0 and 2 are chosen.
        int size2 = availableWidth;
        for (int j2 = childrenSize; j2 > 0; j2--) {
            if (size2 < sizes[j2 - 1]) {
                continue;
            }
            if (ms[j2][size2] == ms[j2 - 1][size2 - sizes[j2 - 1]] + sizes[j2 - 1]) {
                used[j2 - 1] = true;
                size2 -= sizes[j2 - 1];
            }
        }
        int j3 = childrenSize;
        // Chosen views keep their original order, and j3 ends as the number left over.
        for (int i2 = 0; i2 < childrenSize; i2++) {
            if (used[i2]) {
                fittedViews.add(children[i2]);
                j3--;
            }
        }
        // Reached when nothing fit at all, for instance when every size exceeds availableWidth.
        if (j3 == childrenSize && j3 > 0) {
            // A line holds at least one child, even one wider than the available width.
            used[0] = true;
            fittedViews.add(children[0]);
            j3--;
        }
        if (j3 != 0) {
            View[] notUsedChildren = new View[j3];
            int[] notUsedSizes = new int[j3];
            int j4 = 0;
            for (int m = 0; m < children.length; m++) {
                if (!used[m]) {
                    notUsedChildren[j4] = children[m];
                    notUsedSizes[j4] = sizes[m];
                    j4++;
                }
            }
            // Each call removes at least one child, so the recursion depth is at most the child
            // count; rows follow one another in fittedViews with no separator.
            layoutWrapped(notUsedChildren, notUsedSizes);
        }
    }
}
