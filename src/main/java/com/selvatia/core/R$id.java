package com.selvatia.core;

/**
 * View ids use type byte 0x08; bt_bottom_cancel 2131230820 is 0x7F080064. Being compile-time
 * constants, they are valid switch case labels.
 */
public final class R$id {
  public static final int bt_bottom_cancel = 2131230820;

  public static final int bt_bottom_sure = 2131230821;

  public static final int et_input = 2131230889;

  public static final int fl_root = 2131230919;

  public static final int iv_add = 2131230939;

  public static final int iv_add_swipe = 2131230940;

  public static final int iv_avatar = 2131230946;

  public static final int iv_close = 2131230950;

  public static final int iv_icon = 2131230958;

  public static final int iv_minus = 2131230961;

  public static final int iv_open = 2131230964;

  public static final int iv_save = 2131230976;

  public static final int iv_send = 2131230979;

  public static final int iv_toggle = 2131230991;

  public static final int ll_root = 2131231063;

  public static final int ll_text = 2131231076;

  public static final int rv_bubble = 2131231136;

  /**
   * This sk_count (2131231224) is not R$string.sk_count (2131559828); the names match but the type
   * bytes differ, so this one is not a string id and cannot replace it.
   */
  public static final int sk_count = 2131231224;

  public static final int sk_delay = 2131231232;

  public static final int sk_duration = 2131231235;

  public static final int sk_sk_value = 2131231313;

  public static final int tv_axis = 2131231482;

  public static final int tv_bottom_content = 2131231488;

  public static final int tv_bottom_title = 2131231491;

  public static final int tv_class_name = 2131231497;

  public static final int tv_clear = 2131231498;

  public static final int tv_close = 2131231501;

  public static final int tv_content = 2131231523;

  public static final int tv_end = 2131231541;

  public static final int tv_exit = 2131231546;

  public static final int tv_lyric = 2131231567;

  public static final int tv_minus = 2131231572;

  public static final int tv_nickname = 2131231576;

  public static final int tv_num = 2131231583;

  public static final int tv_package_name = 2131231587;

  public static final int tv_pick_error = 2131231596;

  public static final int tv_pick_tip = 2131231597;

  public static final int tv_plus = 2131231604;

  public static final int tv_remove = 2131231619;

  public static final int tv_save = 2131231632;

  public static final int tv_select_cancel = 2131231637;

  public static final int tv_select_point = 2131231639;

  public static final int tv_sk_title = 2131231645;

  public static final int tv_sk_unit = 2131231646;

  public static final int tv_sk_value = 2131231647;

  public static final int tv_start = 2131231648;

  public static final int tv_sure = 2131231650;

  public static final int tv_title = 2131231663;

  public static final int tv_toggle = 2131231666;

  public static final int tv_widget = 2131231680;

  public static final int v_bg = 2131231687;

  public static final int v_space = 2131231694;

  public static final int v_tt_space = 2131231698;

  /**
   * Private so the holder is never instantiated; all access goes through the static fields.
   */
  private R$id() {}
}
