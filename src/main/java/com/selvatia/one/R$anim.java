/*
 * Holds two int constants copied from the on_primary and on_primary_container fields of R.attr.
 */
package com.selvatia.one;

public final class R$anim {

    private R$anim() {
    }

    public static final int slide_in_from_bottom = R.attr.on_primary;

    public static final int slide_out_to_bottom = R.attr.on_primary_container;

}
