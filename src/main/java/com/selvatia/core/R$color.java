package com.selvatia.core;

/**
 * Color ids all carry package byte 0x7F and type byte 0x05; f_accent_color 2131034190 is
 * 0x7F05004E. Each value must match the app's packaged resource table, so a hand edit points at a
 * different entry.
 */
public final class R$color {
  public static final int f_accent_color = 2131034190;

  public static final int f_back_surface = 2131034191;

  public static final int f_background = 2131034192;

  public static final int f_error = 2131034193;

  public static final int f_hint_color = 2131034194;

  public static final int f_on_accent_color = 2131034195;

  public static final int f_on_background = 2131034196;

  public static final int f_on_error = 2131034197;

  public static final int f_on_primary = 2131034198;

  public static final int f_on_primary_container = 2131034199;

  public static final int f_on_surface = 2131034200;

  public static final int f_primary = 2131034201;

  public static final int f_primary_container = 2131034202;

  public static final int f_progress_back_color = 2131034203;

  public static final int f_surface = 2131034204;

  public static final int f_surface_back = 2131034205;

  public static final int f_switch_off_color = 2131034206;

  /**
   * The private constructor keeps this holder from being instantiated; its fields are only read
   * statically.
   */
  private R$color() {}
}
