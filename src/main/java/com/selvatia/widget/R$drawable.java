/*
 * Mirrors two drawable resource ids from R.drawable under the same names.
 */
package com.selvatia.widget;

public final class R$drawable {
   public static final int bg_dialog = R.drawable.bg_dialog;
   public static final int bg_progress_bar = R.drawable.bg_progress_bar;

   private R$drawable() {
   }
}
