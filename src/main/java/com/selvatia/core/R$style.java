package com.selvatia.core;

/**
 * Style ids use type byte 0x0E; F_EditStyle R.style.F_EditStyle is 0x7F0E00B3, and the upper-case F_ names
 * sort among themselves.
 */
public final class R$style {
  public static final int F_EditStyle = R.style.F_EditStyle;

  public static final int F_MainTintButton = R.style.F_MainTintButton;

  public static final int F_MyButton = R.style.F_MyButton;

  public static final int F_SetSeekBarText = R.style.F_SetSeekBarText;

  public static final int F_SetSubText = R.style.F_SetSubText;

  public static final int F_SurfaceEditStyle = R.style.F_SurfaceEditStyle;

  public static final int F_TextButton = R.style.F_TextButton;

  public static final int F_TintButton = R.style.F_TintButton;

  private R$style() {}
}
