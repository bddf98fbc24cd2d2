/*
 * Gives each of 55 color resources from R.color a public static final int under the same name, so
 * callers can read an ID from either class and get the same int. The class is final and its only
 * constructor is private, so it exists purely as a holder of static constants and is never
 * instantiated from outside. Every initializer names an R.color field, so removing or renaming a
 * color there stops this class compiling until the matching field here changes too.
 */
package com.selvatia.one;

public final class R$color {

    /**
     * The only constructor is private, which stops other classes from calling new R$color(); no
     * field needs an instance.
     */
    private R$color() {
    }

    /**
     * Fields are in ASCII name order, e.g. accent_color before back_surface before background
     * because '_' sorts before 'g'; the order has no effect on any value.
     */
    public static final int accent_color = R.color.accent_color;

    public static final int back_surface = R.color.back_surface;

    public static final int background = R.color.background;

    public static final int color_blue = R.color.color_blue;

    public static final int color_blue1 = R.color.color_blue1;

    public static final int color_blue_light1 = R.color.color_blue_light1;

    public static final int color_grass = R.color.color_grass;

    public static final int color_green = R.color.color_green;

    public static final int color_green1 = R.color.color_green1;

    public static final int color_green_light1 = R.color.color_green_light1;

    public static final int color_orange = R.color.color_orange;

    public static final int color_orange1 = R.color.color_orange1;

    public static final int color_orange_light1 = R.color.color_orange_light1;

    public static final int color_purple = R.color.color_purple;

    public static final int color_purple1 = R.color.color_purple1;

    public static final int color_purple_light1 = R.color.color_purple_light1;

    public static final int color_yellow = R.color.color_yellow;

    /**
     * The six dark_ fields sit together only through name order; each copies its own R.color
     * field, and nothing here links it to the plain field with the same suffix, such as dark_error
     * and error.
     */
    public static final int dark_accent_color = R.color.dark_accent_color;

    public static final int dark_background = R.color.dark_background;

    public static final int dark_error = R.color.dark_error;

    public static final int dark_on_primary_container = R.color.dark_on_primary_container;

    public static final int dark_on_surface = R.color.dark_on_surface;

    public static final int dark_primary_color = R.color.dark_primary_color;

    public static final int error = R.color.error;

    public static final int float_back = R.color.float_back;

    public static final int float_error = R.color.float_error;

    public static final int float_on_back = R.color.float_on_back;

    public static final int float_on_primary = R.color.float_on_primary;

    public static final int float_primary = R.color.float_primary;

    public static final int hint_color = R.color.hint_color;

    public static final int on_accent_color = R.color.on_accent_color;

    public static final int on_background = R.color.on_background;

    public static final int on_error = R.color.on_error;

    public static final int on_primary = R.color.on_primary;

    public static final int on_primary_container = R.color.on_primary_container;

    public static final int on_surface = R.color.on_surface;

    public static final int primary = R.color.primary;

    public static final int primary_color = R.color.primary_color;

    public static final int primary_container = R.color.primary_container;

    public static final int surface = R.color.surface;

    public static final int surface_back = R.color.surface_back;

    public static final int switch_off_color = R.color.switch_off_color;

    public static final int transparent = R.color.transparent;

    /**
     * From here to the end all twelve fields start with vip_; like the rest, each value is
     * whatever R.color holds under that name.
     */
    public static final int vip_background = R.color.vip_background;

    public static final int vip_bg_normal_comb_color = R.color.vip_bg_normal_comb_color;

    public static final int vip_bg_select_comb_color = R.color.vip_bg_select_comb_color;

    public static final int vip_normal_comb_text_color = R.color.vip_normal_comb_text_color;

    public static final int vip_on_background = R.color.vip_on_background;

    public static final int vip_on_primary = R.color.vip_on_primary;

    public static final int vip_on_tertiary = R.color.vip_on_tertiary;

    public static final int vip_primary = R.color.vip_primary;

    public static final int vip_right_bg = R.color.vip_right_bg;

    public static final int vip_right_border = R.color.vip_right_border;

    public static final int vip_select_comb_text_color = R.color.vip_select_comb_text_color;

    public static final int vip_tertiary = R.color.vip_tertiary;

}
