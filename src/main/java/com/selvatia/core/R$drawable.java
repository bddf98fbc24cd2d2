/*
 * Exposes drawable resource ids as public static final ints in a final holder that cannot be
 * instantiated. Each field takes its value from the same-named field of R.drawable, so callers can
 * name a drawable through R$drawable instead. The class has no state beyond these fields and no
 * methods. A field whose partner in R.drawable is removed or renamed stops this class from
 * compiling, so the two lists have to change together.
 */
package com.selvatia.core;

/**
 * Drawable ids use type byte 0x07; bg_black_border_10dp R.drawable.bg_black_border_10dp is 0x7F07005A. As static final
 * ints with literal values they are copied into every class that reads them, so a changed value
 * reaches callers only when those are recompiled.
 */
public final class R$drawable {
  public static final int bg_black_border_10dp = R.drawable.bg_black_border_10dp;

  public static final int bg_edit_round = R.drawable.bg_edit_round;

  public static final int bg_f_back_5dp = R.drawable.bg_f_back_5dp;

  public static final int bg_f_container_5dp = R.drawable.bg_f_container_5dp;

  public static final int bg_f_cursor = R.drawable.bg_f_cursor;

  public static final int bg_f_on_back_border_5dp = R.drawable.bg_f_on_back_border_5dp;

  public static final int bg_f_primary_5dp = R.drawable.bg_f_primary_5dp;

  public static final int bg_f_primary_round = R.drawable.bg_f_primary_round;

  public static final int bg_f_surface_5dp = R.drawable.bg_f_surface_5dp;

  public static final int bg_script_editor = R.drawable.bg_script_editor;

  public static final int core_close = R.drawable.core_close;

  public static final int core_send = R.drawable.core_send;

  public static final int default_gif = R.drawable.default_gif;

  public static final int ic_add = R.drawable.ic_add;

  public static final int ic_android = R.drawable.ic_android;

  public static final int ic_close = R.drawable.ic_close;

  public static final int ic_love_fill = R.drawable.ic_love_fill;

  public static final int ic_love_pink = R.drawable.ic_love_pink;

  public static final int ic_minus = R.drawable.ic_minus;

  public static final int ic_play = R.drawable.ic_play;

  public static final int ic_play_grey = R.drawable.ic_play_grey;

  public static final int ic_point = R.drawable.ic_point;

  public static final int ic_save = R.drawable.ic_save;

  public static final int ic_stop = R.drawable.ic_stop;

  public static final int ic_swipe = R.drawable.ic_swipe;

  /**
   * number_0 through number_9 are ten separate fields, and nothing here puts them in an array or
   * fixes how their values relate. Code that turns a digit d into one of them needs an explicit
   * mapping, such as d = 7 picking number_7, rather than adding d to number_0.
   */
  public static final int number_0 = R.drawable.number_0;

  public static final int number_1 = R.drawable.number_1;

  public static final int number_2 = R.drawable.number_2;

  public static final int number_3 = R.drawable.number_3;

  public static final int number_4 = R.drawable.number_4;

  public static final int number_5 = R.drawable.number_5;

  public static final int number_6 = R.drawable.number_6;

  public static final int number_7 = R.drawable.number_7;

  public static final int number_8 = R.drawable.number_8;

  public static final int number_9 = R.drawable.number_9;

  /**
   * The private empty constructor, together with the final class, keeps other classes from
   * creating or extending R$drawable, so its fields are reached only statically.
   */
  private R$drawable() {}
}
