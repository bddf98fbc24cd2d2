/*
 * Integer IDs of string resources, from error texts to the labels of the three theme choices.
 */
package com.selvatia.base;

public final class R$string {
    public static final int base_to_web_error = 0x7f0800cc;
    public static final int base_url_invalid = 0x7f0800cd;
    public static final int open_overlay_permission = 0x7f080302;
    public static final int theme_dark = 0x7f0804ed;
    public static final int theme_follow_system = 0x7f0804ee;
    public static final int theme_light = 0x7f0804ef;

    /**
     * Private constructor: the class holds only constants.
     */
    private R$string() {
    }
}
