package com.selvatia.core;

/**
 * Color ids all carry package byte 0x7F and type byte 0x05; f_accent_color R.color.f_accent_color is
 * 0x7F05004E. Each value must match the app's packaged resource table, so a hand edit points at a
 * different entry.
 */
public final class R$color {
  public static final int f_accent_color = R.color.f_accent_color;

  public static final int f_back_surface = R.color.f_back_surface;

  public static final int f_background = R.color.f_background;

  public static final int f_error = R.color.f_error;

  public static final int f_hint_color = R.color.f_hint_color;

  public static final int f_on_accent_color = R.color.f_on_accent_color;

  public static final int f_on_background = R.color.f_on_background;

  public static final int f_on_error = R.color.f_on_error;

  public static final int f_on_primary = R.color.f_on_primary;

  public static final int f_on_primary_container = R.color.f_on_primary_container;

  public static final int f_on_surface = R.color.f_on_surface;

  public static final int f_primary = R.color.f_primary;

  public static final int f_primary_container = R.color.f_primary_container;

  public static final int f_progress_back_color = R.color.f_progress_back_color;

  public static final int f_surface = R.color.f_surface;

  public static final int f_surface_back = R.color.f_surface_back;

  public static final int f_switch_off_color = R.color.f_switch_off_color;

  /**
   * The private constructor keeps this holder from being instantiated; its fields are only read
   * statically.
   */
  private R$color() {}
}
