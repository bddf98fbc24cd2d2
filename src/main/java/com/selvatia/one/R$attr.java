/*
 * Holds five attribute IDs as literal ints; R$styleable repeats these same numbers inside its
 * MyListView and TitleView arrays.
 */
package com.selvatia.one;

public final class R$attr {

    private R$attr() {
    }

    public static final int emptyView = 2130903191;

    public static final int errorView = 2130903193;

    public static final int loadingView = 2130903269;

    public static final int screen = 2130903350;

    public static final int t_title = 2130903410;

}
