package testing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * What a user sees: the window drawn at 1080x1920 as StartProgram draws it. A test taps a view
 * only when it shows at a size a finger can press, with a word or a picture that says what it does;
 * a hidden view or one that measures 0 fails, where performClick alone would pass.
 */
public final class Drawn {
    /** The smallest side a finger can press (pixels; Robolectric's screen is mdpi, so dp too). */
    public static final int FINGER = 32;

    private Drawn() {
    }

    /** Checks that the view shows, pressable and labelled, then clicks it. */
    public static void tap(View view) {
        assertPressable(view);
        view.performClick();
    }

    /** Checks that the view shows, pressable and labelled, then long-clicks it. */
    public static void longTap(View view) {
        assertPressable(view);
        view.performLongClick();
    }

    public static void assertPressable(View view) {
        Rect shown = assertShown(view);
        assertTrue(name(view) + " is " + shown.width() + "x" + shown.height() + " px on screen",
                shown.width() >= FINGER && shown.height() >= FINGER);
        assertTrue(name(view) + " has no word or picture", labelled(view));
    }

    /** Lays the window out at screen size and checks that the view has room on it; returns its shown area. */
    public static Rect assertShown(View view) {
        assertTrue(name(view) + " is not attached to a window", view.isAttachedToWindow());
        layout(view.getRootView());
        assertTrue(name(view) + " is hidden", view.isShown());
        // a user scrolls a view below the fold into sight
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Rect shown = shownArea(view);
        assertTrue(name(view) + " has no room on screen", !shown.isEmpty());
        return shown;
    }

    /** The part of the view inside every parent's bounds, in the root's coordinates. */
    private static Rect shownArea(View view) {
        Rect area = new Rect(0, 0, view.getWidth(), view.getHeight());
        View child = view;
        for (android.view.ViewParent parent = view.getParent(); parent instanceof ViewGroup; parent = parent.getParent()) {
            ViewGroup group = (ViewGroup) parent;
            area.offset(Math.round(child.getLeft() + child.getTranslationX()) - group.getScrollX(),
                    Math.round(child.getTop() + child.getTranslationY()) - group.getScrollY());
            if (!area.intersect(0, 0, group.getWidth(), group.getHeight())) {
                return new Rect();
            }
            child = group;
        }
        return area;
    }

    /** Checks that a view the job must not offer now is not shown. */
    public static void assertHidden(View view) {
        if (view.isAttachedToWindow()) {
            layout(view.getRootView());
        }
        assertFalse(name(view) + " is shown", view.isShown() && !shownArea(view).isEmpty());
    }

    /** Measures and lays out a window's root the way StartProgram does; a dialog keeps its own size. */
    public static void layout(View root) {
        ViewGroup.LayoutParams params = root.getLayoutParams();
        boolean fillsWidth = params == null || params.width == ViewGroup.LayoutParams.MATCH_PARENT;
        boolean fillsHeight = params == null || params.height == ViewGroup.LayoutParams.MATCH_PARENT;
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, fillsWidth ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, fillsHeight ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** A text, a picture (also one the view paints itself, as a switch does) or, in a row or a compound button, one of them inside. */
    private static boolean labelled(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().length() > 0 || ((TextView) view).getCompoundDrawables()[0] != null
                    || view instanceof android.widget.CompoundButton;
        }
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && labelled(child)) {
                    return true;
                }
            }
            return false;
        }
        return paintsItself(view);
    }

    private static boolean paintsItself(View view) {
        for (Class<?> type = view.getClass(); type != View.class; type = type.getSuperclass()) {
            try {
                type.getDeclaredMethod("onDraw", android.graphics.Canvas.class);
                return true;
            } catch (NoSuchMethodException notHere) {
                // look in the parent class
            }
        }
        return false;
    }

    private static String name(View view) {
        try {
            return view.getClass().getSimpleName() + " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException unnamed) {
            return view.getClass().getSimpleName();
        }
    }
}
