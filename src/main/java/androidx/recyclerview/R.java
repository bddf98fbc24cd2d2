package androidx.recyclerview;

public final class R {

    public static final class attr {

        public static final int fastScrollEnabled = 0x7f03009b;
        public static final int fastScrollHorizontalThumbDrawable = 0x7f03009c;
        public static final int fastScrollHorizontalTrackDrawable = 0x7f03009d;
        public static final int fastScrollVerticalThumbDrawable = 0x7f03009e;
        public static final int fastScrollVerticalTrackDrawable = 0x7f03009f;

        public static final int layoutManager = 0x7f0300c6;

        public static final int recyclerViewStyle = 0x7f030129;

        public static final int reverseLayout = 0x7f03012d;

        public static final int spanCount = 0x7f03015a;

        public static final int stackFromEnd = 0x7f030160;

        private attr() {
        }
    }

    public static final class dimen {

        public static final int fastscroll_default_thickness = 0x7f06005d;

        public static final int fastscroll_margin = 0x7f06005e;

        public static final int fastscroll_minimum_range = 0x7f06005f;

        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f060067;

        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f060068;

        public static final int item_touch_helper_swipe_escape_velocity = 0x7f060069;

        private dimen() {
        }
    }

    public static final class id {

        public static final int item_touch_helper_previous_elevation = 0x7f0800d7;

        private id() {
        }
    }

    public static final class styleable {


        public static final int RecyclerView_android_clipToPadding = 1;
        public static final int RecyclerView_android_descendantFocusability = 2;
        public static final int RecyclerView_android_orientation = 0;

        public static final int RecyclerView_fastScrollEnabled = 3;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;

        public static final int RecyclerView_layoutManager = 8;

        public static final int RecyclerView_reverseLayout = 9;

        public static final int RecyclerView_spanCount = 10;

        public static final int RecyclerView_stackFromEnd = 11;
        /** Attributes that can be used with a RecyclerView.
        @see #RecyclerView_android_clipToPadding
        @see #RecyclerView_android_descendantFocusability
        @see #RecyclerView_android_orientation
        @see #RecyclerView_fastScrollEnabled
        @see #RecyclerView_fastScrollHorizontalThumbDrawable
        @see #RecyclerView_fastScrollHorizontalTrackDrawable
        @see #RecyclerView_fastScrollVerticalThumbDrawable
        @see #RecyclerView_fastScrollVerticalTrackDrawable
        @see #RecyclerView_layoutManager
        @see #RecyclerView_reverseLayout
        @see #RecyclerView_spanCount
        @see #RecyclerView_stackFromEnd
         */
        public static final int[] RecyclerView = {
                0x010100c4, 0x010100eb, 0x010100f1, 0x7f03009b,
                0x7f03009c, 0x7f03009d, 0x7f03009e, 0x7f03009f,
                0x7f0300c6, 0x7f03012d, 0x7f03015a, 0x7f030160
        };

        private styleable() {
        }
    }

    private R() {
    }
}
