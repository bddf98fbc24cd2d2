/*
 * Holds two mipmap IDs copied from R.mipmap under the same names.
 */
package com.selvatia.one;

public final class R$mipmap {

    private R$mipmap() {
    }

    public static final int ic_launcher = R.mipmap.ic_launcher;

    public static final int ic_logo_round = R.mipmap.ic_logo_round;

}
