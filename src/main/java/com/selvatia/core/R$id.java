/*
 * Holds view ids as public static final ints, each copied from the same-named field of R.id, for
 * finding a view in an inflated layout by its id. The fields carry no state besides their values
 * and are independent of one another, so their order in the class has no effect. Adding or
 * removing a field here must follow the same change in R.id, or the class no longer compiles.
 * Every field is final, so no code can point a name at a different view id while the app runs.
 */
package com.selvatia.core;

/**
 * View ids use type byte 0x08; bt_bottom_cancel R.id.bt_bottom_cancel is 0x7F080064. Being compile-time
 * constants, they are valid switch case labels.
 */
public final class R$id {
  /**
   * bt_bottom_cancel and bt_bottom_sure read two different R.id fields. A check against one of
   * them does not match a view that carries the other, so a handler must test each id on its own.
   */
  public static final int bt_bottom_cancel = R.id.bt_bottom_cancel;

  public static final int bt_bottom_sure = R.id.bt_bottom_sure;

  public static final int et_input = R.id.et_input;

  public static final int fl_root = R.id.fl_root;

  public static final int iv_add = R.id.iv_add;

  public static final int iv_add_swipe = R.id.iv_add_swipe;

  public static final int iv_avatar = R.id.iv_avatar;

  public static final int iv_close = R.id.iv_close;

  public static final int iv_icon = R.id.iv_icon;

  public static final int iv_minus = R.id.iv_minus;

  public static final int iv_open = R.id.iv_open;

  public static final int iv_save = R.id.iv_save;

  public static final int iv_send = R.id.iv_send;

  public static final int iv_toggle = R.id.iv_toggle;

  public static final int ll_root = R.id.ll_root;

  public static final int ll_text = R.id.ll_text;

  public static final int rv_bubble = R.id.rv_bubble;

  /**
   * This sk_count (R.id.sk_count) is not R$string.sk_count (R.string.sk_count); the names match but the type
   * bytes differ, so this one is not a string id and cannot replace it.
   */
  public static final int sk_count = R.id.sk_count;

  public static final int sk_delay = R.id.sk_delay;

  public static final int sk_duration = R.id.sk_duration;

  /**
   * sk_sk_value, tv_sk_value, tv_sk_title and tv_sk_unit are four separate fields, and the name
   * sk_sk_value has to be kept exactly as it stands. Nothing in this class links a value view to
   * its title or unit view; any such pairing is made where the ids are used.
   */
  public static final int sk_sk_value = R.id.sk_sk_value;

  public static final int tv_axis = R.id.tv_axis;

  public static final int tv_bottom_content = R.id.tv_bottom_content;

  public static final int tv_bottom_title = R.id.tv_bottom_title;

  public static final int tv_class_name = R.id.tv_class_name;

  public static final int tv_clear = R.id.tv_clear;

  public static final int tv_close = R.id.tv_close;

  public static final int tv_content = R.id.tv_content;

  public static final int tv_end = R.id.tv_end;

  public static final int tv_exit = R.id.tv_exit;

  public static final int tv_lyric = R.id.tv_lyric;

  public static final int tv_minus = R.id.tv_minus;

  public static final int tv_nickname = R.id.tv_nickname;

  public static final int tv_num = R.id.tv_num;

  public static final int tv_package_name = R.id.tv_package_name;

  public static final int tv_pick_error = R.id.tv_pick_error;

  public static final int tv_pick_tip = R.id.tv_pick_tip;

  public static final int tv_plus = R.id.tv_plus;

  public static final int tv_remove = R.id.tv_remove;

  public static final int tv_save = R.id.tv_save;

  public static final int tv_select_cancel = R.id.tv_select_cancel;

  public static final int tv_select_point = R.id.tv_select_point;

  public static final int tv_sk_title = R.id.tv_sk_title;

  public static final int tv_sk_unit = R.id.tv_sk_unit;

  public static final int tv_sk_value = R.id.tv_sk_value;

  public static final int tv_start = R.id.tv_start;

  public static final int tv_sure = R.id.tv_sure;

  public static final int tv_title = R.id.tv_title;

  public static final int tv_toggle = R.id.tv_toggle;

  public static final int tv_widget = R.id.tv_widget;

  public static final int v_bg = R.id.v_bg;

  public static final int v_space = R.id.v_space;

  public static final int v_tt_space = R.id.v_tt_space;

  /**
   * Private and empty, so other classes can reach R$id only through its static fields and cannot
   * create or subclass it.
   */
  private R$id() {}
}
