package com.selvatia.widget;

/**
 * Layout resource ids; none of these values collides with an id in R$id.
 */
public final class R$layout {
   public static final int dialog_progress_2 = 2131427457;
   public static final int view_bezier = 2131427519;
   public static final int view_emoji_jump = 2131427526;

   private R$layout() {
   }
}
