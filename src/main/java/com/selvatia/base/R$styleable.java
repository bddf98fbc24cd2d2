/*
 * Attribute ID array for the MyTheme styleable plus the position of each attribute within that
 * array.
 */
package com.selvatia.base;

public final class R$styleable {
    /**
     * Holds the same IDs as R$attr in ascending order; the index constants below depend on this
     * exact order, so entries must not be reordered.
     */
    public static final int[] MyTheme = {
            0x7f020000,
            0x7f020007,
            0x7f020008,
            0x7f02000c,
            0x7f02000e,
            0x7f020016,
            0x7f020017,
            0x7f020018,
            0x7f020019,
            0x7f02001a,
            0x7f02001b,
            0x7f02001c,
            0x7f02001d,
            0x7f02001e,
            0x7f020047,
            0x7f020048,
            0x7f020049
    };
    /**
     * Each constant is a position in MyTheme, used to read values from a styled attribute array;
     * e.g. MyTheme_error = 3 picks 0x7f02000c, the same ID as R$attr.error.
     */
    public static final int MyTheme_accent_color = 0;
    public static final int MyTheme_back_surface = 1;
    public static final int MyTheme_background = 2;
    public static final int MyTheme_error = 3;
    public static final int MyTheme_hint_color = 4;
    public static final int MyTheme_on_accent_color = 5;
    public static final int MyTheme_on_background = 6;
    public static final int MyTheme_on_error = 7;
    public static final int MyTheme_on_primary = 8;
    public static final int MyTheme_on_primary_container = 9;
    public static final int MyTheme_on_surface = 10;
    public static final int MyTheme_primary = 11;
    public static final int MyTheme_primary_container = 12;
    public static final int MyTheme_progress_back_color = 13;
    public static final int MyTheme_surface = 14;
    public static final int MyTheme_surface_back = 15;
    public static final int MyTheme_switch_off_color = 16;

    /**
     * Private constructor: the class holds only constants.
     */
    private R$styleable() {
    }
}
