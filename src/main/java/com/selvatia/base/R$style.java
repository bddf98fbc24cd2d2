/*
 * Integer IDs of the light and dark themes without an action bar.
 */
package com.selvatia.base;

public final class R$style {
    public static final int ThemeNoActionBar = 0x7f090020;
    public static final int ThemeNoActionBarDark = 0x7f090021;

    private R$style() {
    }
}
