package com.selvatia.one;

/**
 * Launcher and round logo icon IDs, following the same constant-holder pattern as the other R$
 * classes.
 */
public final class R$mipmap {

    private R$mipmap() {
    }

    public static final int ic_launcher = 2131492864;

    public static final int ic_logo_round = 2131492865;

}
