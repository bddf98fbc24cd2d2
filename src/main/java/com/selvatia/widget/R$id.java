package com.selvatia.widget;

/**
 * View and item ids. Every value here is distinct, so looking up one id never matches another
 * name.
 */
public final class R$id {
   public static final int circles = 2131230863;
   public static final int draweeView = 2131230879;
   public static final int ex_header = 2131230913;
   public static final int line = 2131230999;
   public static final int material = 2131231097;
   public static final int oval = 2131231113;
   public static final int rect = 2131231123;
   public static final int ring = 2131231129;
   public static final int ripple = 2131231130;
   public static final int round1 = 2131231131;
   public static final int round2 = 2131231132;
   public static final int smartisan = 2131231352;
   public static final int tv_emoji_jump = 2131231539;
   public static final int v_loading = 2131231690;
   public static final int water_drop = 2131231708;

   private R$id() {
   }
}
