/*
 * Exposes fifteen ids from R.id under identical names. Each constant takes the value of the
 * matching R.id field, so code can refer to either one and get the same id.
 */
package com.selvatia.widget;

public final class R$id {
   public static final int circles = R.id.circles;
   public static final int draweeView = R.id.draweeView;
   public static final int ex_header = R.id.ex_header;
   public static final int line = R.id.line;
   public static final int material = R.id.material;
   public static final int oval = R.id.oval;
   public static final int rect = R.id.rect;
   public static final int ring = R.id.ring;
   public static final int ripple = R.id.ripple;
   public static final int round1 = R.id.round1;
   public static final int round2 = R.id.round2;
   public static final int smartisan = R.id.smartisan;
   public static final int tv_emoji_jump = R.id.tv_emoji_jump;
   public static final int v_loading = R.id.v_loading;
   public static final int water_drop = R.id.water_drop;

   private R$id() {
   }
}
