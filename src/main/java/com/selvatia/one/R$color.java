package com.selvatia.one;

/**
 * Color resource IDs. Each field is a static final int with a literal initializer, so Java copies
 * the number into every class that reads it. A changed value only reaches classes recompiled
 * against this file.
 */
public final class R$color {

    /**
     * An empty private constructor, because this class only carries constants and is never meant
     * to be constructed.
     */
    private R$color() {
    }

    public static final int accent_color = 2131034137;

    public static final int back_surface = 2131034142;

    public static final int background = 2131034143;

    public static final int color_blue = 2131034162;

    public static final int color_blue1 = 2131034163;

    public static final int color_blue_light1 = 2131034164;

    public static final int color_grass = 2131034165;

    public static final int color_green = 2131034166;

    public static final int color_green1 = 2131034167;

    public static final int color_green_light1 = 2131034168;

    public static final int color_orange = 2131034169;

    public static final int color_orange1 = 2131034170;

    public static final int color_orange_light1 = 2131034171;

    public static final int color_purple = 2131034172;

    public static final int color_purple1 = 2131034173;

    public static final int color_purple_light1 = 2131034174;

    public static final int color_yellow = 2131034175;

    /**
     * Every dark_ field is its own ID, distinct from error, primary_color and the rest. Choosing
     * dark_ or plain means choosing a different field, not a mode of the same one.
     */
    public static final int dark_accent_color = 2131034176;

    public static final int dark_background = 2131034177;

    public static final int dark_error = 2131034178;

    public static final int dark_on_primary_container = 2131034179;

    public static final int dark_on_surface = 2131034180;

    public static final int dark_primary_color = 2131034181;

    public static final int error = 2131034187;

    public static final int float_back = 2131034207;

    public static final int float_error = 2131034208;

    public static final int float_on_back = 2131034209;

    public static final int float_on_primary = 2131034210;

    public static final int float_primary = 2131034211;

    public static final int hint_color = 2131034216;

    public static final int on_accent_color = 2131034231;

    public static final int on_background = 2131034232;

    public static final int on_error = 2131034234;

    public static final int on_primary = 2131034235;

    public static final int on_primary_container = 2131034236;

    public static final int on_surface = 2131034237;

    public static final int primary = 2131034238;

    public static final int primary_color = 2131034239;

    public static final int primary_container = 2131034240;

    public static final int surface = 2131034257;

    public static final int surface_back = 2131034258;

    public static final int switch_off_color = 2131034259;

    public static final int transparent = 2131034268;

    /**
     * Values are build-generated and belong to the resource table of the same build. Do not store
     * them in saved data or send them elsewhere, because a later build may hand out different
     * numbers.
     */
    public static final int vip_background = 2131034269;

    public static final int vip_bg_normal_comb_color = 2131034270;

    public static final int vip_bg_select_comb_color = 2131034271;

    public static final int vip_normal_comb_text_color = 2131034272;

    public static final int vip_on_background = 2131034273;

    public static final int vip_on_primary = 2131034274;

    public static final int vip_on_tertiary = 2131034275;

    public static final int vip_primary = 2131034276;

    public static final int vip_right_bg = 2131034277;

    public static final int vip_right_border = 2131034278;

    public static final int vip_select_comb_text_color = 2131034279;

    public static final int vip_tertiary = 2131034280;

}
