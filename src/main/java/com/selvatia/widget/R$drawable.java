package com.selvatia.widget;

/**
 * Ids of the drawable resources bg_dialog and bg_progress_bar.
 */
public final class R$drawable {
   public static final int bg_dialog = 2131165283;
   public static final int bg_progress_bar = 2131165307;

   private R$drawable() {
   }
}
