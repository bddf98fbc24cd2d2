/*
 * Gives layout resource ids as final int fields that mirror R.layout one for one, for inflating
 * views from layouts. A field can be inlined into callers only if its R.layout partner is a
 * constant the compiler can fold; otherwise its value is read when R$layout initializes. The class
 * cannot be instantiated.
 */
package com.selvatia.core;

/**
 * Layout ids use type byte 0x0B; item_bubble R.layout.item_bubble is 0x7F0B0093. Values rise with the entry
 * name in sorted order.
 */
public final class R$layout {
  public static final int item_bubble = R.layout.item_bubble;

  public static final int view_bubble = R.layout.view_bubble;

  public static final int view_bubble_unread = R.layout.view_bubble_unread;

  public static final int view_content_dialog = R.layout.view_content_dialog;

  public static final int view_editor_point = R.layout.view_editor_point;

  public static final int view_editor_pointer_dialog = R.layout.view_editor_pointer_dialog;

  public static final int view_editor_swipe_dialog = R.layout.view_editor_swipe_dialog;

  public static final int view_lyric = R.layout.view_lyric;

  public static final int view_page_detect = R.layout.view_page_detect;

  public static final int view_pick_point = R.layout.view_pick_point;

  public static final int view_quick_replay = R.layout.view_quick_replay;

  public static final int view_script_editor = R.layout.view_script_editor;

  public static final int view_script_view = R.layout.view_script_view;

  public static final int view_set_seek = R.layout.view_set_seek;

  public static final int view_unread_list = R.layout.view_unread_list;

  /**
   * Private constructor only, so code in another class that tries to create an R$layout fails to
   * compile.
   */
  private R$layout() {}
}
