package com.selvatia.core;

/**
 * Layout ids use type byte 0x0B; item_bubble 2131427475 is 0x7F0B0093. Values rise with the entry
 * name in sorted order.
 */
public final class R$layout {
  public static final int item_bubble = 2131427475;

  public static final int view_bubble = 2131427520;

  public static final int view_bubble_unread = 2131427521;

  public static final int view_content_dialog = 2131427522;

  public static final int view_editor_point = 2131427523;

  public static final int view_editor_pointer_dialog = 2131427524;

  public static final int view_editor_swipe_dialog = 2131427525;

  public static final int view_lyric = 2131427533;

  public static final int view_page_detect = 2131427534;

  public static final int view_pick_point = 2131427535;

  public static final int view_quick_replay = 2131427536;

  public static final int view_script_editor = 2131427537;

  public static final int view_script_view = 2131427538;

  public static final int view_set_seek = 2131427543;

  public static final int view_unread_list = 2131427547;

  private R$layout() {}
}
