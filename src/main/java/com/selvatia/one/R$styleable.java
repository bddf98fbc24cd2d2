/*
 * Pairs two arrays of attribute IDs with constants naming each attribute's index.
 */
package com.selvatia.one;

public final class R$styleable {

    private R$styleable() {
    }

    public static final int[] MyListView = {2130903191, 2130903193, 2130903269};

    /**
     * MyListView_emptyView = 0 picks 2130903191, the value of R$attr.emptyView; reordering the
     * array would mean changing these indexes to match.
     */
    public static final int MyListView_emptyView = 0;

    public static final int MyListView_errorView = 1;

    public static final int MyListView_loadingView = 2;

    public static final int[] TitleView = {2130903350, 2130903410};

    public static final int TitleView_screen = 0;

    public static final int TitleView_t_title = 1;

}
