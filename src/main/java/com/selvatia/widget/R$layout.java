/*
 * Gives three layout resource ids the same names and values as their R.layout fields.
 */
package com.selvatia.widget;

public final class R$layout {
   public static final int dialog_progress_2 = R.layout.dialog_progress_2;
   public static final int view_bezier = R.layout.view_bezier;
   public static final int view_emoji_jump = R.layout.view_emoji_jump;

   private R$layout() {
   }
}
