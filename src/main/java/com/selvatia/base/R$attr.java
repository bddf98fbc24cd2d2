/*
 * Integer IDs of the theme colour attributes, one constant per attribute, for resource lookups.
 */
package com.selvatia.base;

public final class R$attr {
    /**
     * These IDs appear in the same ascending order in R$styleable.MyTheme, whose index constants
     * point back at them.
     */
    public static final int accent_color = 0x7f020000;
    public static final int back_surface = 0x7f020007;
    public static final int background = 0x7f020008;
    public static final int error = 0x7f02000c;
    public static final int hint_color = 0x7f02000e;
    public static final int on_accent_color = 0x7f020016;
    public static final int on_background = 0x7f020017;
    public static final int on_error = 0x7f020018;
    public static final int on_primary = 0x7f020019;
    public static final int on_primary_container = 0x7f02001a;
    public static final int on_surface = 0x7f02001b;
    public static final int primary = 0x7f02001c;
    public static final int primary_container = 0x7f02001d;
    public static final int progress_back_color = 0x7f02001e;
    public static final int surface = 0x7f020047;
    public static final int surface_back = 0x7f020048;
    public static final int switch_off_color = 0x7f020049;

    /**
     * Private constructor: the class holds only constants.
     */
    private R$attr() {
    }
}
