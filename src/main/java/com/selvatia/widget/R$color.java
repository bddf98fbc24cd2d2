/*
 * Re-exports four color resource ids under the same names, so each constant takes the value of its
 * R.color counterpart.
 */
package com.selvatia.widget;

public final class R$color {
   public static final int dialog_back = R.color.dialog_back;
   public static final int on_dialog_back = R.color.on_dialog_back;
   public static final int progress_center = R.color.progress_center;
   public static final int progress_start = R.color.progress_start;

   private R$color() {
   }
}
