package com.selvatia.core;

/**
 * Style ids use type byte 0x0E; F_EditStyle 2131624115 is 0x7F0E00B3, and the upper-case F_ names
 * sort among themselves.
 */
public final class R$style {
  public static final int F_EditStyle = 2131624115;

  public static final int F_MainTintButton = 2131624116;

  public static final int F_MyButton = 2131624117;

  public static final int F_SetSeekBarText = 2131624118;

  public static final int F_SetSubText = 2131624119;

  public static final int F_SurfaceEditStyle = 2131624120;

  public static final int F_TextButton = 2131624121;

  public static final int F_TintButton = 2131624122;

  private R$style() {}
}
