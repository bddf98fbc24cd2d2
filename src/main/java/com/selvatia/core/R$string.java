/*
 * Maps string resource names to their int ids. Every field is a public static final int copied
 * from the same-named field of R.string, so code can pass R$string.name to any API that takes a
 * string resource id. The names fall into prefix families such as action_, event_, op_, var_ and
 * global_action_, and many titles have a partner ending in _content. Those pairings exist only in
 * the names: no field, array or method here links one id to another. The class has no state beyond
 * its fields and no methods, and the order of the fields has no effect on any value.
 */
package com.selvatia.core;

/**
 * Every field is final and the constructor is private, so the set of ids is fixed when this class
 * is compiled. A string added to R.string cannot be reached through this class until a field with
 * the same name is added here.
 */
public final class R$string {
  /**
   * VAR_PAGE_TEXT R.string.VAR_PAGE_TEXT is 0x7F0D0001 and comes first because upper-case letters sort before
   * lower-case ones. Names are case-sensitive, so it is a separate entry from var_page_class.
   */
  public static final int VAR_PAGE_TEXT = R.string.VAR_PAGE_TEXT;

  /**
   * access_invalid and access_not_open are separate from action_open_access and from the
   * per_access, dialog_no_access and service_access entries further down. Each name reads its own
   * R.string field, and sharing the word access does not make any of them interchangeable.
   */
  public static final int access_invalid = R.string.access_invalid;

  public static final int access_not_open = R.string.access_not_open;

  /**
   * Not every action_ title has a _content partner. action_all, action_control, action_float,
   * action_notify, action_other, action_sound and action_system have none, so building a name by
   * appending _content, for example to action_sound, finds no field, and a lookup like that has to
   * handle the miss.
   */
  public static final int action_all = R.string.action_all;

  public static final int action_allow_full = R.string.action_allow_full;

  public static final int action_allow_full_content = R.string.action_allow_full_content;

  public static final int action_auto_click = R.string.action_auto_click;

  public static final int action_auto_click_content = R.string.action_auto_click_content;

  public static final int action_bubble = R.string.action_bubble;

  public static final int action_bubble_content = R.string.action_bubble_content;

  /**
   * The cancel entries do not mirror their start entries word for word. action_cancel_crescent
   * sits beside action_crescent_effect, action_cancel_sword beside action_sword_effect, and
   * action_cancel_lyric beside action_show_lyric, so editing a start id's name does not give its
   * cancel id.
   */
  public static final int action_cancel_all = R.string.action_cancel_all;

  public static final int action_cancel_all_content = R.string.action_cancel_all_content;

  public static final int action_cancel_crescent = R.string.action_cancel_crescent;

  public static final int action_cancel_crescent_content = R.string.action_cancel_crescent_content;

  public static final int action_cancel_edit_ball = R.string.action_cancel_edit_ball;

  public static final int action_cancel_edit_ball_content = R.string.action_cancel_edit_ball_content;

  public static final int action_cancel_full = R.string.action_cancel_full;

  public static final int action_cancel_full_content = R.string.action_cancel_full_content;

  public static final int action_cancel_gif = R.string.action_cancel_gif;

  public static final int action_cancel_gif_content = R.string.action_cancel_gif_content;

  public static final int action_cancel_keep_on = R.string.action_cancel_keep_on;

  public static final int action_cancel_keep_on_content = R.string.action_cancel_keep_on_content;

  public static final int action_cancel_lottie = R.string.action_cancel_lottie;

  public static final int action_cancel_lottie_content = R.string.action_cancel_lottie_content;

  public static final int action_cancel_lyric = R.string.action_cancel_lyric;

  public static final int action_cancel_lyric_content = R.string.action_cancel_lyric_content;

  public static final int action_cancel_ring = R.string.action_cancel_ring;

  public static final int action_cancel_ring_content = R.string.action_cancel_ring_content;

  /**
   * action_cancel_show_image and action_cancel_show_music keep the show_ word, while
   * action_cancel_gif, action_cancel_video and action_cancel_lottie drop it, even though
   * action_show_gif, action_show_video and action_show_lottie all exist. Use the exact field name
   * in each case.
   */
  public static final int action_cancel_show_image = R.string.action_cancel_show_image;

  public static final int action_cancel_show_image_content = R.string.action_cancel_show_image_content;

  public static final int action_cancel_show_music = R.string.action_cancel_show_music;

  public static final int action_cancel_show_music_content = R.string.action_cancel_show_music_content;

  public static final int action_cancel_sword = R.string.action_cancel_sword;

  public static final int action_cancel_sword_content = R.string.action_cancel_sword_content;

  public static final int action_cancel_video = R.string.action_cancel_video;

  public static final int action_cancel_video_content = R.string.action_cancel_video_content;

  public static final int action_cancel_wallpaper = R.string.action_cancel_wallpaper;

  public static final int action_cancel_wallpaper_content = R.string.action_cancel_wallpaper_content;

  /**
   * action_click is R.string.action_click and action_click_by_text is R.string.action_click_by_text, so an _content id is not
   * always its title id plus one; refer to each one by name.
   */
  public static final int action_click = R.string.action_click;

  public static final int action_click_by_text = R.string.action_click_by_text;

  public static final int action_click_by_text_content = R.string.action_click_by_text_content;

  /**
   * action_click, action_click_by_text, action_click_element, action_click_notify and
   * action_click_xy are five distinct titles. Only the last four have _content partners, because
   * no action_click_content field is declared here.
   */
  public static final int action_click_element = R.string.action_click_element;

  public static final int action_click_element_content = R.string.action_click_element_content;

  public static final int action_click_notify = R.string.action_click_notify;

  public static final int action_click_notify_content = R.string.action_click_notify_content;

  public static final int action_click_xy = R.string.action_click_xy;

  public static final int action_click_xy_content = R.string.action_click_xy_content;

  /**
   * Each of the four close titles, action_close_plugin, action_close_rule, action_close_self and
   * action_close_self_plugin, has an action_open_ twin with the same ending, and both sides have
   * _content fields. action_open_access, action_open_app, action_open_element_selector and
   * action_open_notify_app have no close counterpart.
   */
  public static final int action_close_plugin = R.string.action_close_plugin;

  public static final int action_close_plugin_content = R.string.action_close_plugin_content;

  public static final int action_close_rule = R.string.action_close_rule;

  public static final int action_close_rule_content = R.string.action_close_rule_content;

  public static final int action_close_self = R.string.action_close_self;

  public static final int action_close_self_content = R.string.action_close_self_content;

  public static final int action_close_self_plugin = R.string.action_close_self_plugin;

  public static final int action_close_self_plugin_content = R.string.action_close_self_plugin_content;

  public static final int action_control = R.string.action_control;

  public static final int action_copy_text = R.string.action_copy_text;

  public static final int action_copy_text_content = R.string.action_copy_text_content;

  public static final int action_crescent_effect = R.string.action_crescent_effect;

  public static final int action_crescent_effect_content = R.string.action_crescent_effect_content;

  /**
   * action_delayed and its _content field are independent of editor_delay, core_sk_delay,
   * core_sk_delay_2 and delay_too_long. These five titles read five different R.string fields, and
   * none of them stands in for another.
   */
  public static final int action_delayed = R.string.action_delayed;

  public static final int action_delayed_content = R.string.action_delayed_content;

  public static final int action_down_part = R.string.action_down_part;

  public static final int action_down_part_content = R.string.action_down_part_content;

  public static final int action_empty = R.string.action_empty;

  public static final int action_empty_content = R.string.action_empty_content;

  public static final int action_failed_continue = R.string.action_failed_continue;

  public static final int action_failed_continue_content = R.string.action_failed_continue_content;

  public static final int action_file_wallpaper = R.string.action_file_wallpaper;

  public static final int action_file_wallpaper_content = R.string.action_file_wallpaper_content;

  public static final int action_float = R.string.action_float;

  public static final int action_font_size = R.string.action_font_size;

  public static final int action_font_size_content = R.string.action_font_size_content;

  public static final int action_global_action = R.string.action_global_action;

  public static final int action_global_action_content = R.string.action_global_action_content;

  public static final int action_input_chooser = R.string.action_input_chooser;

  public static final int action_input_chooser_content = R.string.action_input_chooser_content;

  public static final int action_input_text = R.string.action_input_text;

  public static final int action_input_text_content = R.string.action_input_text_content;

  public static final int action_keep_on = R.string.action_keep_on;

  public static final int action_keep_on_content = R.string.action_keep_on_content;

  public static final int action_love_effect = R.string.action_love_effect;

  public static final int action_love_effect_content = R.string.action_love_effect_content;

  /**
   * action_not_fount and action_not_fount_content must be spelled exactly as they are in R.string.
   * Changing the spelling on one side only breaks compilation, and changing it here means every
   * caller that names the field must change as well.
   */
  public static final int action_not_fount = R.string.action_not_fount;

  public static final int action_not_fount_content = R.string.action_not_fount_content;

  public static final int action_notify = R.string.action_notify;

  /**
   * action_notify_page_config is the only action_notify_ entry with a _content partner, since
   * action_notify itself has none. Stripping the suffix from action_notify_page_config_content
   * therefore gives action_notify_page_config, not action_notify.
   */
  public static final int action_notify_page_config = R.string.action_notify_page_config;

  public static final int action_notify_page_config_content = R.string.action_notify_page_config_content;

  public static final int action_open_access = R.string.action_open_access;

  public static final int action_open_access_content = R.string.action_open_access_content;

  public static final int action_open_app = R.string.action_open_app;

  public static final int action_open_app_content = R.string.action_open_app_content;

  public static final int action_open_element_selector = R.string.action_open_element_selector;

  public static final int action_open_element_selector_content = R.string.action_open_element_selector_content;

  public static final int action_open_notify_app = R.string.action_open_notify_app;

  public static final int action_open_notify_app_content = R.string.action_open_notify_app_content;

  public static final int action_open_plugin = R.string.action_open_plugin;

  public static final int action_open_plugin_content = R.string.action_open_plugin_content;

  public static final int action_open_rule = R.string.action_open_rule;

  public static final int action_open_rule_content = R.string.action_open_rule_content;

  public static final int action_open_self = R.string.action_open_self;

  public static final int action_open_self_content = R.string.action_open_self_content;

  public static final int action_open_self_plugin = R.string.action_open_self_plugin;

  public static final int action_open_self_plugin_content = R.string.action_open_self_plugin_content;

  public static final int action_other = R.string.action_other;

  public static final int action_part_wallpaper = R.string.action_part_wallpaper;

  public static final int action_part_wallpaper_content = R.string.action_part_wallpaper_content;

  public static final int action_paste_text = R.string.action_paste_text;

  public static final int action_paste_text_content = R.string.action_paste_text_content;

  /**
   * action_pause_barrage, action_resume_barrage and action_send_barrage are three separate titles.
   * They are also separate from text_barrage_title, default_barrage_title and the other barrage
   * fields further down, and none is derived from another.
   */
  public static final int action_pause_barrage = R.string.action_pause_barrage;

  public static final int action_pause_barrage_content = R.string.action_pause_barrage_content;

  public static final int action_play_sound = R.string.action_play_sound;

  public static final int action_play_sound_content = R.string.action_play_sound_content;

  public static final int action_remove_fixed_notify = R.string.action_remove_fixed_notify;

  public static final int action_remove_fixed_notify_content = R.string.action_remove_fixed_notify_content;

  public static final int action_remove_notify = R.string.action_remove_notify;

  public static final int action_remove_notify_content = R.string.action_remove_notify_content;

  public static final int action_replace_text = R.string.action_replace_text;

  public static final int action_replace_text_content = R.string.action_replace_text_content;

  public static final int action_restore_lyric = R.string.action_restore_lyric;

  public static final int action_restore_lyric_content = R.string.action_restore_lyric_content;

  /**
   * action_restore_volume and action_store_volume differ only by the re prefix, which puts them
   * far apart in the list with action_set_volume between them. A slip between the two still
   * compiles and quietly shows the other string.
   */
  public static final int action_restore_volume = R.string.action_restore_volume;

  public static final int action_restore_volume_content = R.string.action_restore_volume_content;

  public static final int action_resume_barrage = R.string.action_resume_barrage;

  public static final int action_resume_barrage_content = R.string.action_resume_barrage_content;

  public static final int action_ring = R.string.action_ring;

  public static final int action_ring_content = R.string.action_ring_content;

  public static final int action_save_notify = R.string.action_save_notify;

  public static final int action_save_notify_content = R.string.action_save_notify_content;

  public static final int action_scheme = R.string.action_scheme;

  public static final int action_scheme_content = R.string.action_scheme_content;

  public static final int action_screen_orientation = R.string.action_screen_orientation;

  public static final int action_screen_orientation_content = R.string.action_screen_orientation_content;

  public static final int action_send_barrage = R.string.action_send_barrage;

  public static final int action_send_barrage_content = R.string.action_send_barrage_content;

  public static final int action_send_sms = R.string.action_send_sms;

  public static final int action_send_sms_content = R.string.action_send_sms_content;

  public static final int action_send_webhook = R.string.action_send_webhook;

  public static final int action_send_webhook_content = R.string.action_send_webhook_content;

  public static final int action_set_volume = R.string.action_set_volume;

  public static final int action_set_volume_content = R.string.action_set_volume_content;

  public static final int action_set_wallpaper = R.string.action_set_wallpaper;

  public static final int action_set_wallpaper_content = R.string.action_set_wallpaper_content;

  public static final int action_show_edit_ball = R.string.action_show_edit_ball;

  public static final int action_show_edit_ball_content = R.string.action_show_edit_ball_content;

  /**
   * default_gif lives in R$drawable and is a drawable id, while action_show_gif and gif_custom are
   * string ids here. All three are plain int, so passing one where another kind is expected
   * compiles but names the wrong resource type.
   */
  public static final int action_show_gif = R.string.action_show_gif;

  public static final int action_show_gif_content = R.string.action_show_gif_content;

  public static final int action_show_image = R.string.action_show_image;

  public static final int action_show_image_content = R.string.action_show_image_content;

  public static final int action_show_lottie = R.string.action_show_lottie;

  public static final int action_show_lottie_content = R.string.action_show_lottie_content;

  public static final int action_show_lyric = R.string.action_show_lyric;

  public static final int action_show_lyric_content = R.string.action_show_lyric_content;

  public static final int action_show_music = R.string.action_show_music;

  public static final int action_show_music_content = R.string.action_show_music_content;

  public static final int action_show_video = R.string.action_show_video;

  public static final int action_show_video_content = R.string.action_show_video_content;

  /**
   * action_sound has no _content field, while action_play_sound has one. They are separate
   * entries, and action_ring, action_tts and action_vibration are further titles of their own.
   */
  public static final int action_sound = R.string.action_sound;

  public static final int action_store_volume = R.string.action_store_volume;

  public static final int action_store_volume_content = R.string.action_store_volume_content;

  public static final int action_switch_input = R.string.action_switch_input;

  public static final int action_switch_input_content = R.string.action_switch_input_content;

  public static final int action_sword_effect = R.string.action_sword_effect;

  public static final int action_sword_effect_content = R.string.action_sword_effect_content;

  public static final int action_system = R.string.action_system;

  /**
   * action_tile_name and action_tile_state are distinct from var_tile_state, var_tile_switch and
   * the three tile_state_ entries. Sharing the word tile does not make any of them
   * interchangeable.
   */
  public static final int action_tile_name = R.string.action_tile_name;

  public static final int action_tile_name_content = R.string.action_tile_name_content;

  public static final int action_tile_state = R.string.action_tile_state;

  public static final int action_tile_state_content = R.string.action_tile_state_content;

  public static final int action_toast = R.string.action_toast;

  public static final int action_toast_content = R.string.action_toast_content;

  public static final int action_tts = R.string.action_tts;

  public static final int action_tts_content = R.string.action_tts_content;

  public static final int action_update_lyric = R.string.action_update_lyric;

  public static final int action_update_lyric_content = R.string.action_update_lyric_content;

  public static final int action_update_variable = R.string.action_update_variable;

  public static final int action_update_variable_content = R.string.action_update_variable_content;

  public static final int action_vibration = R.string.action_vibration;

  public static final int action_vibration_content = R.string.action_vibration_content;

  /**
   * anchor_ has five entries: center, left_bottom, left_top, right_bottom and right_top. gravity_
   * has twelve, so code that converts between the two families must map each name itself, because
   * five choices cannot cover twelve.
   */
  public static final int anchor_center = R.string.anchor_center;

  public static final int anchor_left_bottom = R.string.anchor_left_bottom;

  public static final int anchor_left_top = R.string.anchor_left_top;

  public static final int anchor_right_bottom = R.string.anchor_right_bottom;

  public static final int anchor_right_top = R.string.anchor_right_top;

  /**
   * animate_ holds five ids and animation_ holds eight, and the two share no suffix: animate_up,
   * for example, has no animation_up. A choice made in one family cannot be carried into the other
   * by swapping the prefix.
   */
  public static final int animate_down = R.string.animate_down;

  public static final int animate_left = R.string.animate_left;

  public static final int animate_right = R.string.animate_right;

  public static final int animate_scale = R.string.animate_scale;

  public static final int animate_up = R.string.animate_up;

  public static final int animation_alpha = R.string.animation_alpha;

  public static final int animation_ccw = R.string.animation_ccw;

  public static final int animation_cw = R.string.animation_cw;

  public static final int animation_none = R.string.animation_none;

  public static final int animation_rotate = R.string.animation_rotate;

  public static final int animation_rotate_alpha = R.string.animation_rotate_alpha;

  public static final int animation_rotate_x = R.string.animation_rotate_x;

  public static final int animation_rotate_y = R.string.animation_rotate_y;

  /**
   * app_and_more and app_and_more_unit are two separate ids, and the _unit field is its own
   * string, not a formatted form of the first. app_one_of is likewise separate from one_of_them
   * further down.
   */
  public static final int app_and_more = R.string.app_and_more;

  public static final int app_and_more_unit = R.string.app_and_more_unit;

  public static final int app_one_of = R.string.app_one_of;

  public static final int back_color = R.string.back_color;

  public static final int back_image = R.string.back_image;

  public static final int back_none = R.string.back_none;

  /**
   * bitmap_apk, bitmap_love and bitmap_unset are string ids despite the bitmap_ prefix. Passing
   * one where a drawable id is expected compiles, since both are plain int, but it names a string
   * entry.
   */
  public static final int bitmap_apk = R.string.bitmap_apk;

  public static final int bitmap_love = R.string.bitmap_love;

  public static final int bitmap_unset = R.string.bitmap_unset;

  /**
   * bubble_down, bubble_left, bubble_right and bubble_up are four ids of their own. They are
   * separate from the four op_swipe_ ids and from animate_up and its siblings, even where the last
   * word matches.
   */
  public static final int bubble_down = R.string.bubble_down;

  public static final int bubble_left = R.string.bubble_left;

  public static final int bubble_right = R.string.bubble_right;

  public static final int bubble_up = R.string.bubble_up;

  /**
   * There are seven category_ ids: access, all, battery, control, notify, screen and system.
   * category_all is an ordinary entry with its own R.string field, not a value computed from the
   * other six.
   */
  public static final int category_access = R.string.category_access;

  public static final int category_all = R.string.category_all;

  public static final int category_battery = R.string.category_battery;

  public static final int category_control = R.string.category_control;

  public static final int category_notify = R.string.category_notify;

  public static final int category_screen = R.string.category_screen;

  public static final int category_system = R.string.category_system;

  /**
   * click_brother, click_none, click_parent and click_self form a four-way choice by name.
   * click_none is a real id like the other three, so it can be stored and shown in the same way.
   */
  public static final int click_brother = R.string.click_brother;

  public static final int click_none = R.string.click_none;

  public static final int click_parent = R.string.click_parent;

  public static final int click_self = R.string.click_self;

  /**
   * Listed after the click_ entries but lower than click_brother (R.string.click_brother) because "clear"
   * sorts before "click"; moving this line changes nothing, and only the value counts.
   */
  public static final int clear_all = R.string.clear_all;

  public static final int close_window = R.string.close_window;

  /**
   * color_default, color_random, color_random_dark and color_random_light are string ids in
   * R$string, not color values; color resources are in R$color. Mixing the two still compiles,
   * because both are int.
   */
  public static final int color_default = R.string.color_default;

  public static final int color_random = R.string.color_random;

  public static final int color_random_dark = R.string.color_random_dark;

  public static final int color_random_light = R.string.color_random_light;

  public static final int complete = R.string.complete;

  /**
   * The nine cond_type_ entries run R.string.cond_type_enum_equal to 2131558820. cond_type_unknown is last only
   * because "unknown" sorts after the other suffixes, so do not treat the highest value as a fixed
   * sentinel.
   */
  public static final int cond_type_enum_equal = R.string.cond_type_enum_equal;

  /**
   * Only the equality tests have not_ twins here: equal with not_equal, and enum_equal with
   * enum_not_equal. greater, greater_equal, less and less_equal have none, so negating one of them
   * cannot be done by a name lookup.
   */
  public static final int cond_type_enum_not_equal = R.string.cond_type_enum_not_equal;

  public static final int cond_type_equal = R.string.cond_type_equal;

  public static final int cond_type_greater = R.string.cond_type_greater;

  public static final int cond_type_greater_equal = R.string.cond_type_greater_equal;

  public static final int cond_type_less = R.string.cond_type_less;

  public static final int cond_type_less_equal = R.string.cond_type_less_equal;

  public static final int cond_type_not_equal = R.string.cond_type_not_equal;

  public static final int cond_type_unknown = R.string.cond_type_unknown;

  /**
   * core_class_name and core_package_name are string ids. They are separate from pl_class_name and
   * from the tv_class_name and tv_package_name view ids in R$id, which belong to a different
   * resource type.
   */
  public static final int core_class_name = R.string.core_class_name;

  public static final int core_copy = R.string.core_copy;

  public static final int core_exit = R.string.core_exit;

  public static final int core_got_it = R.string.core_got_it;

  public static final int core_package_name = R.string.core_package_name;

  public static final int core_radio_select = R.string.core_radio_select;

  public static final int core_save_rule = R.string.core_save_rule;

  public static final int core_save_tip = R.string.core_save_tip;

  public static final int core_show_layout = R.string.core_show_layout;

  /**
   * core_sk_delay and core_sk_delay_2 are two separate fields. The _2 is part of the name, not an
   * index, so no arithmetic on core_sk_delay reaches the second one.
   */
  public static final int core_sk_delay = R.string.core_sk_delay;

  public static final int core_sk_delay_2 = R.string.core_sk_delay_2;

  public static final int core_sk_duration = R.string.core_sk_duration;

  public static final int core_sure = R.string.core_sure;

  public static final int core_tip = R.string.core_tip;

  /**
   * Nothing in this class ties core_unit_ms or core_unit_times to core_sk_delay, core_sk_duration
   * or sk_count. Which unit is shown beside which setting is decided where the ids are used.
   */
  public static final int core_unit_ms = R.string.core_unit_ms;

  public static final int core_unit_times = R.string.core_unit_times;

  public static final int core_unknown = R.string.core_unknown;

  public static final int core_widget = R.string.core_widget;

  /**
   * default_animation is outside the animation_ family and distinct from animation_none, so
   * reading one of them does not give the other.
   */
  public static final int default_animation = R.string.default_animation;

  public static final int default_barrage_content = R.string.default_barrage_content;

  public static final int default_barrage_title = R.string.default_barrage_title;

  public static final int default_bubble_content = R.string.default_bubble_content;

  public static final int default_bubble_title = R.string.default_bubble_title;

  public static final int delay_too_long = R.string.delay_too_long;

  /**
   * Each of the ten per_ ids further down has a dialog_no_ id with the same ending: access,
   * animator, blue_connect, location, notify, overlay, sms, stats, system and wallpaper.
   * dialog_no_access_2 is an eleventh with no per_ partner. Building one name from the other by
   * swapping the prefix works only while both lists are kept in step by hand.
   */
  public static final int dialog_no_access = R.string.dialog_no_access;

  public static final int dialog_no_access_2 = R.string.dialog_no_access_2;

  public static final int dialog_no_animator = R.string.dialog_no_animator;

  public static final int dialog_no_blue_connect = R.string.dialog_no_blue_connect;

  public static final int dialog_no_location = R.string.dialog_no_location;

  public static final int dialog_no_notify = R.string.dialog_no_notify;

  public static final int dialog_no_overlay = R.string.dialog_no_overlay;

  public static final int dialog_no_sms = R.string.dialog_no_sms;

  public static final int dialog_no_stats = R.string.dialog_no_stats;

  public static final int dialog_no_system = R.string.dialog_no_system;

  public static final int dialog_no_wallpaper = R.string.dialog_no_wallpaper;

  public static final int edit_action = R.string.edit_action;

  public static final int editor_delay = R.string.editor_delay;

  /**
   * empty_bubble_content and empty_bubble_title are separate from default_bubble_content and
   * default_bubble_title. They are four fields in all, so an empty-state text and a default text
   * never share an id.
   */
  public static final int empty_bubble_content = R.string.empty_bubble_content;

  public static final int empty_bubble_title = R.string.empty_bubble_title;

  public static final int empty_input = R.string.empty_input;

  public static final int empty_node = R.string.empty_node;

  /**
   * There are five enum_charging ids: enum_charging, _dis, _full, _not and _unknown. enum_charging
   * is itself a full entry, so a search for names starting with enum_charging matches all five,
   * itself included.
   */
  public static final int enum_charging = R.string.enum_charging;

  public static final int enum_charging_dis = R.string.enum_charging_dis;

  public static final int enum_charging_full = R.string.enum_charging_full;

  public static final int enum_charging_not = R.string.enum_charging_not;

  public static final int enum_charging_unknown = R.string.enum_charging_unknown;

  /**
   * event_ titles pair with _content fields in the same way as action_ titles. event_other and
   * event_wechat_qq are the only two event_ titles here without a partner.
   */
  public static final int event_access_click = R.string.event_access_click;

  public static final int event_access_click_content = R.string.event_access_click_content;

  /**
   * event_access_content is itself a title, and its partner is event_access_content_content.
   * Splitting names on a trailing _content therefore gives event_access for this entry, and no
   * event_access field is declared.
   */
  public static final int event_access_content = R.string.event_access_content;

  public static final int event_access_content_content = R.string.event_access_content_content;

  public static final int event_access_page = R.string.event_access_page;

  public static final int event_access_page_content = R.string.event_access_page_content;

  public static final int event_active_plugin = R.string.event_active_plugin;

  public static final int event_active_plugin_content = R.string.event_active_plugin_content;

  public static final int event_add_tile = R.string.event_add_tile;

  public static final int event_add_tile_content = R.string.event_add_tile_content;

  public static final int event_app_opened = R.string.event_app_opened;

  public static final int event_app_opened_content = R.string.event_app_opened_content;

  public static final int event_battery_low = R.string.event_battery_low;

  public static final int event_battery_low_content = R.string.event_battery_low_content;

  public static final int event_battery_okay = R.string.event_battery_okay;

  public static final int event_battery_okay_content = R.string.event_battery_okay_content;

  public static final int event_bluetooth_closed = R.string.event_bluetooth_closed;

  public static final int event_bluetooth_closed_content = R.string.event_bluetooth_closed_content;

  public static final int event_bluetooth_connected = R.string.event_bluetooth_connected;

  public static final int event_bluetooth_connected_content = R.string.event_bluetooth_connected_content;

  public static final int event_bluetooth_disconnected = R.string.event_bluetooth_disconnected;

  public static final int event_bluetooth_disconnected_content = R.string.event_bluetooth_disconnected_content;

  public static final int event_bluetooth_open = R.string.event_bluetooth_open;

  public static final int event_bluetooth_open_content = R.string.event_bluetooth_open_content;

  public static final int event_click_tile = R.string.event_click_tile;

  public static final int event_click_tile_content = R.string.event_click_tile_content;

  public static final int event_close_plugin = R.string.event_close_plugin;

  public static final int event_close_plugin_content = R.string.event_close_plugin_content;

  public static final int event_dark_theme = R.string.event_dark_theme;

  public static final int event_dark_theme_content = R.string.event_dark_theme_content;

  public static final int event_electricity = R.string.event_electricity;

  public static final int event_electricity_content = R.string.event_electricity_content;

  public static final int event_expand_screen = R.string.event_expand_screen;

  public static final int event_expand_screen_content = R.string.event_expand_screen_content;

  public static final int event_fold_screen = R.string.event_fold_screen;

  public static final int event_fold_screen_content = R.string.event_fold_screen_content;

  public static final int event_keyboard_dismiss = R.string.event_keyboard_dismiss;

  public static final int event_keyboard_dismiss_content = R.string.event_keyboard_dismiss_content;

  public static final int event_keyboard_show = R.string.event_keyboard_show;

  public static final int event_keyboard_show_content = R.string.event_keyboard_show_content;

  public static final int event_light_theme = R.string.event_light_theme;

  public static final int event_light_theme_content = R.string.event_light_theme_content;

  public static final int event_music_pause = R.string.event_music_pause;

  public static final int event_music_pause_content = R.string.event_music_pause_content;

  public static final int event_music_play = R.string.event_music_play;

  public static final int event_music_play_content = R.string.event_music_play_content;

  public static final int event_music_remove = R.string.event_music_remove;

  public static final int event_music_remove_content = R.string.event_music_remove_content;

  public static final int event_music_stop = R.string.event_music_stop;

  public static final int event_music_stop_content = R.string.event_music_stop_content;

  public static final int event_notify = R.string.event_notify;

  public static final int event_notify_content = R.string.event_notify_content;

  public static final int event_notify_remove = R.string.event_notify_remove;

  public static final int event_notify_remove_content = R.string.event_notify_remove_content;

  public static final int event_other = R.string.event_other;

  public static final int event_power_connected = R.string.event_power_connected;

  public static final int event_power_connected_content = R.string.event_power_connected_content;

  public static final int event_power_disconnected = R.string.event_power_disconnected;

  public static final int event_power_disconnected_content = R.string.event_power_disconnected_content;

  public static final int event_remove_tile = R.string.event_remove_tile;

  public static final int event_remove_tile_content = R.string.event_remove_tile_content;

  public static final int event_screen_change = R.string.event_screen_change;

  public static final int event_screen_change_content = R.string.event_screen_change_content;

  public static final int event_screen_hor = R.string.event_screen_hor;

  public static final int event_screen_hor_content = R.string.event_screen_hor_content;

  public static final int event_screen_off = R.string.event_screen_off;

  public static final int event_screen_off_content = R.string.event_screen_off_content;

  public static final int event_screen_on = R.string.event_screen_on;

  public static final int event_screen_on_content = R.string.event_screen_on_content;

  public static final int event_screen_ver = R.string.event_screen_ver;

  public static final int event_screen_ver_content = R.string.event_screen_ver_content;

  public static final int event_software = R.string.event_software;

  public static final int event_software_content = R.string.event_software_content;

  /**
   * event_software_v3 and its _content are separate from event_software. The v3 is part of the
   * name, so selecting event_software does not include them.
   */
  public static final int event_software_v3 = R.string.event_software_v3;

  public static final int event_software_v3_content = R.string.event_software_v3_content;

  public static final int event_tile = R.string.event_tile;

  public static final int event_tile_content = R.string.event_tile_content;

  public static final int event_time_changed = R.string.event_time_changed;

  public static final int event_time_changed_content = R.string.event_time_changed_content;

  public static final int event_time_tick = R.string.event_time_tick;

  public static final int event_time_tick_content = R.string.event_time_tick_content;

  public static final int event_user_present = R.string.event_user_present;

  public static final int event_user_present_content = R.string.event_user_present_content;

  public static final int event_variable_changed = R.string.event_variable_changed;

  public static final int event_variable_changed_content = R.string.event_variable_changed_content;

  public static final int event_volume_changed = R.string.event_volume_changed;

  public static final int event_volume_changed_content = R.string.event_volume_changed_content;

  public static final int event_wechat_qq = R.string.event_wechat_qq;

  public static final int event_wifi_closed = R.string.event_wifi_closed;

  public static final int event_wifi_closed_content = R.string.event_wifi_closed_content;

  public static final int event_wifi_connected = R.string.event_wifi_connected;

  public static final int event_wifi_connected_content = R.string.event_wifi_connected_content;

  public static final int event_wifi_disconnected = R.string.event_wifi_disconnected;

  public static final int event_wifi_disconnected_content = R.string.event_wifi_disconnected_content;

  public static final int event_wifi_open = R.string.event_wifi_open;

  public static final int event_wifi_open_content = R.string.event_wifi_open_content;

  /**
   * flag_hide_ui and flag_show_ui form a two-way choice by name and are unrelated to hide_page and
   * var_notify_flag.
   */
  public static final int flag_hide_ui = R.string.flag_hide_ui;

  public static final int flag_show_ui = R.string.flag_show_ui;

  public static final int foreground_content = R.string.foreground_content;

  public static final int foreground_name = R.string.foreground_name;

  public static final int gif_custom = R.string.gif_custom;

  /**
   * The twenty global_action_ ids are string ids only. Nothing here ties any of them to a numeric
   * action code, so a table from code to label must be built where the codes are used.
   */
  public static final int global_action_accessibility_all_apps = R.string.global_action_accessibility_all_apps;

  public static final int global_action_accessibility_button = R.string.global_action_accessibility_button;

  public static final int global_action_accessibility_button_chooser = R.string.global_action_accessibility_button_chooser;

  public static final int global_action_accessibility_shortcut = R.string.global_action_accessibility_shortcut;

  public static final int global_action_back = R.string.global_action_back;

  public static final int global_action_dismiss_notification_shade = R.string.global_action_dismiss_notification_shade;

  public static final int global_action_dpad_center = R.string.global_action_dpad_center;

  public static final int global_action_dpad_down = R.string.global_action_dpad_down;

  public static final int global_action_dpad_left = R.string.global_action_dpad_left;

  public static final int global_action_dpad_right = R.string.global_action_dpad_right;

  public static final int global_action_dpad_up = R.string.global_action_dpad_up;

  public static final int global_action_home = R.string.global_action_home;

  public static final int global_action_keycode_headsethook = R.string.global_action_keycode_headsethook;

  public static final int global_action_lock_screen = R.string.global_action_lock_screen;

  public static final int global_action_notifications = R.string.global_action_notifications;

  public static final int global_action_power_dialog = R.string.global_action_power_dialog;

  public static final int global_action_quick_settings = R.string.global_action_quick_settings;

  public static final int global_action_recents = R.string.global_action_recents;

  public static final int global_action_take_screenshot = R.string.global_action_take_screenshot;

  public static final int global_action_toggle_split_screen = R.string.global_action_toggle_split_screen;

  /**
   * global_var_electricity, var_electricity and event_electricity are three unrelated fields
   * despite the shared word, and each reads its own R.string entry.
   */
  public static final int global_var_electricity = R.string.global_var_electricity;

  /**
   * gradient_linear_hor, gradient_linear_ver, gradient_pure, gradient_radial and gradient_sweep
   * are five separate ids. hor and ver are also spelled this way in event_screen_hor and
   * event_screen_ver, but the two families share no field.
   */
  public static final int gradient_linear_hor = R.string.gradient_linear_hor;

  public static final int gradient_linear_ver = R.string.gradient_linear_ver;

  public static final int gradient_pure = R.string.gradient_pure;

  public static final int gradient_radial = R.string.gradient_radial;

  public static final int gradient_sweep = R.string.gradient_sweep;

  /**
   * The twelve gravity_ ids include plain gravity_left and gravity_right alongside
   * gravity_left_center and gravity_right_center. These are distinct fields, so treating left as
   * shorthand for left_center picks a different string.
   */
  public static final int gravity_bottom_center = R.string.gravity_bottom_center;

  public static final int gravity_center = R.string.gravity_center;

  public static final int gravity_center_horizontal = R.string.gravity_center_horizontal;

  public static final int gravity_left = R.string.gravity_left;

  public static final int gravity_left_bottom = R.string.gravity_left_bottom;

  public static final int gravity_left_center = R.string.gravity_left_center;

  public static final int gravity_left_top = R.string.gravity_left_top;

  public static final int gravity_right = R.string.gravity_right;

  public static final int gravity_right_bottom = R.string.gravity_right_bottom;

  public static final int gravity_right_center = R.string.gravity_right_center;

  public static final int gravity_right_top = R.string.gravity_right_top;

  public static final int gravity_top_center = R.string.gravity_top_center;

  public static final int hide_page = R.string.hide_page;

  public static final int ht_reply = R.string.ht_reply;

  /**
   * http_method_get and http_method_post are the only two http_method_ ids; a third method would
   * need its own resource and its own field.
   */
  public static final int http_method_get = R.string.http_method_get;

  public static final int http_method_post = R.string.http_method_post;

  /**
   * There are ten interpolator_ ids. interpolator_accelerate_decelerate and
   * interpolator_anticipate_overshoot are single entries, not combinations of the shorter ones, so
   * a match on interpolator_accelerate must compare the whole name.
   */
  public static final int interpolator_accelerate = R.string.interpolator_accelerate;

  public static final int interpolator_accelerate_decelerate = R.string.interpolator_accelerate_decelerate;

  public static final int interpolator_anticipate = R.string.interpolator_anticipate;

  public static final int interpolator_anticipate_overshoot = R.string.interpolator_anticipate_overshoot;

  public static final int interpolator_bounce = R.string.interpolator_bounce;

  public static final int interpolator_breathing = R.string.interpolator_breathing;

  public static final int interpolator_cycle = R.string.interpolator_cycle;

  public static final int interpolator_decelerate = R.string.interpolator_decelerate;

  public static final int interpolator_linear = R.string.interpolator_linear;

  public static final int interpolator_overshoot = R.string.interpolator_overshoot;

  public static final int ku_wo_not = R.string.ku_wo_not;

  /**
   * line_multi and line_single form a two-way choice and are unrelated to text_line and
   * text_line_sp.
   */
  public static final int line_multi = R.string.line_multi;

  public static final int line_single = R.string.line_single;

  /**
   * lottie_ali, lottie_custom and lottie_net are separate from action_show_lottie and
   * action_cancel_lottie. The lottie_ family has three members and no _content fields.
   */
  public static final int lottie_ali = R.string.lottie_ali;

  public static final int lottie_custom = R.string.lottie_custom;

  public static final int lottie_net = R.string.lottie_net;

  public static final int lyric_error = R.string.lyric_error;

  public static final int lyric_no_vip = R.string.lyric_no_vip;

  public static final int need = R.string.need;

  public static final int node_bot_app = R.string.node_bot_app;

  /**
   * notify_invalid and notify_not_open follow the same word pattern as access_invalid and
   * access_not_open but read other fields. notify_can_remove and notify_can_not_remove are
   * likewise two separate entries.
   */
  public static final int notify_can_not_remove = R.string.notify_can_not_remove;

  public static final int notify_can_remove = R.string.notify_can_remove;

  public static final int notify_invalid = R.string.notify_invalid;

  public static final int notify_not_open = R.string.notify_not_open;

  /**
   * number is separate from var_type_number. Even a short name like this is one exact R.string
   * entry and can only be renamed together with it.
   */
  public static final int number = R.string.number;

  public static final int one_of_them = R.string.one_of_them;

  /**
   * op_and and op_or are the two op_ ids spelled as joining words. Name order puts op_or well
   * after op_and, so looking at neighbouring fields will not find one from the other.
   */
  public static final int op_and = R.string.op_and;

  /**
   * There are eight op_bubble_ ids. op_bubble_open, op_bubble_open_auto,
   * op_bubble_open_auto_window and op_bubble_open_window are four separate entries, so a name test
   * with startsWith("op_bubble_open") matches all four.
   */
  public static final int op_bubble_dismiss = R.string.op_bubble_dismiss;

  public static final int op_bubble_expand = R.string.op_bubble_expand;

  public static final int op_bubble_fixed = R.string.op_bubble_fixed;

  public static final int op_bubble_open = R.string.op_bubble_open;

  public static final int op_bubble_open_auto = R.string.op_bubble_open_auto;

  public static final int op_bubble_open_auto_window = R.string.op_bubble_open_auto_window;

  public static final int op_bubble_open_window = R.string.op_bubble_open_window;

  public static final int op_bubble_remove = R.string.op_bubble_remove;

  public static final int op_cancel = R.string.op_cancel;

  public static final int op_clear = R.string.op_clear;

  public static final int op_clear_all = R.string.op_clear_all;

  public static final int op_click = R.string.op_click;

  public static final int op_copy = R.string.op_copy;

  /**
   * op_cursor_ ends in down, left, right and up, while op_swipe_ ends in bottom, left, right and
   * up. Building one name from the other by swapping the prefix fails for down and bottom.
   */
  public static final int op_cursor_down = R.string.op_cursor_down;

  public static final int op_cursor_left = R.string.op_cursor_left;

  public static final int op_cursor_right = R.string.op_cursor_right;

  public static final int op_cursor_up = R.string.op_cursor_up;

  public static final int op_custom = R.string.op_custom;

  public static final int op_delete_line = R.string.op_delete_line;

  /**
   * op_end_insert and op_start_insert sit far apart because end sorts before start. They are
   * separate fields with no link beyond their names.
   */
  public static final int op_end_insert = R.string.op_end_insert;

  public static final int op_enter_app = R.string.op_enter_app;

  public static final int op_hide_cover = R.string.op_hide_cover;

  public static final int op_next_song = R.string.op_next_song;

  public static final int op_or = R.string.op_or;

  public static final int op_paste = R.string.op_paste;

  public static final int op_pause_music = R.string.op_pause_music;

  public static final int op_play_music = R.string.op_play_music;

  public static final int op_prev_song = R.string.op_prev_song;

  /**
   * op_redo and op_revoke are two separate ids, and nothing in this class marks either as the
   * inverse of the other.
   */
  public static final int op_redo = R.string.op_redo;

  public static final int op_reg_extract = R.string.op_reg_extract;

  public static final int op_replace_all = R.string.op_replace_all;

  public static final int op_replace_first = R.string.op_replace_first;

  public static final int op_revoke = R.string.op_revoke;

  public static final int op_share = R.string.op_share;

  /**
   * op_share and op_shear differ by only two letters and sit next to each other. Both compile, so
   * a slip between them shows a different string without any error.
   */
  public static final int op_shear = R.string.op_shear;

  public static final int op_start_insert = R.string.op_start_insert;

  public static final int op_swipe_bottom = R.string.op_swipe_bottom;

  public static final int op_swipe_left = R.string.op_swipe_left;

  public static final int op_swipe_right = R.string.op_swipe_right;

  public static final int op_swipe_up = R.string.op_swipe_up;

  public static final int op_toggle_music = R.string.op_toggle_music;

  public static final int op_unread_list = R.string.op_unread_list;

  public static final int op_unset = R.string.op_unset;

  public static final int open_normal = R.string.open_normal;

  public static final int open_split = R.string.open_split;

  /**
   * page_normal and page_start share only the word page with var_page_class, var_page_type and
   * VAR_PAGE_TEXT; each reads its own field.
   */
  public static final int page_normal = R.string.page_normal;

  public static final int page_start = R.string.page_start;

  public static final int para_no_set = R.string.para_no_set;

  public static final int per_access = R.string.per_access;

  public static final int per_animator = R.string.per_animator;

  public static final int per_blue_connect = R.string.per_blue_connect;

  public static final int per_location = R.string.per_location;

  public static final int per_notify = R.string.per_notify;

  public static final int per_overlay = R.string.per_overlay;

  public static final int per_sms = R.string.per_sms;

  public static final int per_stats = R.string.per_stats;

  public static final int per_system = R.string.per_system;

  public static final int per_wallpaper = R.string.per_wallpaper;

  public static final int pick_on_file = R.string.pick_on_file;

  public static final int pick_online = R.string.pick_online;

  /**
   * pick_point, pick_point_error and pick_point_tip are string ids. R$id has tv_pick_error and
   * tv_pick_tip, view ids of another resource type that happen to share words, and start_pick and
   * sure_point are separate strings again.
   */
  public static final int pick_point = R.string.pick_point;

  public static final int pick_point_error = R.string.pick_point_error;

  public static final int pick_point_tip = R.string.pick_point_tip;

  public static final int pl_class_name = R.string.pl_class_name;

  public static final int queue_add = R.string.queue_add;

  public static final int queue_flush = R.string.queue_flush;

  public static final int remove = R.string.remove;

  /**
   * result_default, result_horizontal and result_horizontal_half are three separate ids, and
   * result_horizontal_half is not derived from result_horizontal.
   */
  public static final int result_default = R.string.result_default;

  public static final int result_horizontal = R.string.result_horizontal;

  public static final int result_horizontal_half = R.string.result_horizontal_half;

  public static final int s_exclude = R.string.s_exclude;

  public static final int s_music_app_more = R.string.s_music_app_more;

  public static final int s_outside_music = R.string.s_outside_music;

  public static final int s_outside_software = R.string.s_outside_software;

  /**
   * The seven screen_orientation_ ids are separate from action_screen_orientation and from
   * event_screen_hor and event_screen_ver. Nothing here maps them to an orientation number, so
   * that mapping is made where they are used.
   */
  public static final int screen_orientation_full_sensor = R.string.screen_orientation_full_sensor;

  public static final int screen_orientation_landscape = R.string.screen_orientation_landscape;

  public static final int screen_orientation_portrait = R.string.screen_orientation_portrait;

  public static final int screen_orientation_reverse_landscape = R.string.screen_orientation_reverse_landscape;

  public static final int screen_orientation_reverse_portrait = R.string.screen_orientation_reverse_portrait;

  public static final int screen_orientation_sensor = R.string.screen_orientation_sensor;

  public static final int screen_orientation_unspecified = R.string.screen_orientation_unspecified;

  /**
   * service_access has a _desc partner, service_access_desc, but service_notify_label stands alone
   * with no matching _desc field.
   */
  public static final int service_access = R.string.service_access;

  public static final int service_access_desc = R.string.service_access_desc;

  public static final int service_notify_label = R.string.service_notify_label;

  /**
   * This sk_count (R.string.sk_count) differs from R$id.sk_count (R.id.sk_count); each belongs to its own
   * resource type and neither can stand in for the other.
   */
  public static final int sk_count = R.string.sk_count;

  public static final int snoozed_error = R.string.snoozed_error;

  /**
   * song_status_pause and song_status_play are distinct from op_pause_music, op_play_music and
   * var_song_play_status, even though the words overlap.
   */
  public static final int song_status_pause = R.string.song_status_pause;

  public static final int song_status_play = R.string.song_status_play;

  public static final int start_pick = R.string.start_pick;

  /**
   * There are nine stream_ ids, and nothing here puts them in a fixed order. Any list that shows
   * them follows whatever order its caller builds, not the order of these fields.
   */
  public static final int stream_accessibility = R.string.stream_accessibility;

  public static final int stream_alarm = R.string.stream_alarm;

  public static final int stream_bluetooth_sco = R.string.stream_bluetooth_sco;

  public static final int stream_dtmf = R.string.stream_dtmf;

  public static final int stream_music = R.string.stream_music;

  public static final int stream_notification = R.string.stream_notification;

  public static final int stream_ring = R.string.stream_ring;

  public static final int stream_system = R.string.stream_system;

  public static final int stream_voice_call = R.string.stream_voice_call;

  /**
   * style_bold, style_bold_italic, style_italic and style_normal are string ids, separate from the
   * style resources in R$style. Passing one where a style id is expected compiles, because both
   * are int.
   */
  public static final int style_bold = R.string.style_bold;

  public static final int style_bold_italic = R.string.style_bold_italic;

  public static final int style_italic = R.string.style_italic;

  public static final int style_normal = R.string.style_normal;

  public static final int sure_point = R.string.sure_point;

  /**
   * text_barrage_content, text_barrage_sp and text_barrage_title belong together by name only.
   * text_line_sp is the one other _sp field, and neither _sp entry is tied to its base field here.
   */
  public static final int text_barrage_content = R.string.text_barrage_content;

  public static final int text_barrage_sp = R.string.text_barrage_sp;

  public static final int text_barrage_title = R.string.text_barrage_title;

  public static final int text_colon = R.string.text_colon;

  public static final int text_custom = R.string.text_custom;

  public static final int text_line = R.string.text_line;

  public static final int text_line_sp = R.string.text_line_sp;

  public static final int text_space = R.string.text_space;

  public static final int text_unset = R.string.text_unset;

  /**
   * tile_0 to tile_9 are contiguous, R.string.tile_0 to R.string.tile_9, and tile_state_active follows at
   * R.string.tile_state_active because "9" sorts before "s". Offsetting tile_0 by n holds only for n from 0 to 9
   * and only while no other name sorts between them; tile_10 would land after tile_1.
   */
  public static final int tile_0 = R.string.tile_0;

  public static final int tile_1 = R.string.tile_1;

  public static final int tile_2 = R.string.tile_2;

  public static final int tile_3 = R.string.tile_3;

  public static final int tile_4 = R.string.tile_4;

  public static final int tile_5 = R.string.tile_5;

  public static final int tile_6 = R.string.tile_6;

  public static final int tile_7 = R.string.tile_7;

  public static final int tile_8 = R.string.tile_8;

  public static final int tile_9 = R.string.tile_9;

  /**
   * The three tile_state_ ids are separate from var_tile_state and action_tile_state. Nothing here
   * records which tile state each one labels, so that choice is made by the caller.
   */
  public static final int tile_state_active = R.string.tile_state_active;

  public static final int tile_state_inactive = R.string.tile_state_inactive;

  public static final int tile_state_unavailable = R.string.tile_state_unavailable;

  public static final int ts_access_open_failed = R.string.ts_access_open_failed;

  public static final int ts_access_open_tip = R.string.ts_access_open_tip;

  public static final int ts_notify_open_failed = R.string.ts_notify_open_failed;

  public static final int ts_notify_open_tip = R.string.ts_notify_open_tip;

  public static final int ts_tts_error = R.string.ts_tts_error;

  public static final int ts_tts_init_failed = R.string.ts_tts_init_failed;

  /**
   * The six type_ ids form three positive and negative pairs: app_contain with app_not_contain,
   * contain with not_contain, and reg_matched with reg_not_matched. Each half is its own field, so
   * negating a choice means picking its partner by name.
   */
  public static final int type_app_contain = R.string.type_app_contain;

  public static final int type_app_not_contain = R.string.type_app_not_contain;

  public static final int type_contain = R.string.type_contain;

  public static final int type_not_contain = R.string.type_not_contain;

  public static final int type_reg_matched = R.string.type_reg_matched;

  public static final int type_reg_not_matched = R.string.type_reg_not_matched;

  public static final int unknown_para = R.string.unknown_para;

  public static final int unread_list = R.string.unread_list;

  /**
   * unset is one of several not-set strings: op_unset, text_unset, bitmap_unset, var_not_set and
   * para_no_set are all separate fields. Which one is shown depends on the family the caller is
   * displaying.
   */
  public static final int unset = R.string.unset;

  /**
   * value_custom, value_inversion, value_step_minus and value_step_plus are four ids. The step
   * pair has no link beyond the words to the tv_minus and tv_plus view ids in R$id.
   */
  public static final int value_custom = R.string.value_custom;

  public static final int value_inversion = R.string.value_inversion;

  public static final int value_step_minus = R.string.value_step_minus;

  public static final int value_step_plus = R.string.value_step_plus;

  /**
   * A lower-case search for var_ finds the fields from var_blue_name to var_wifi_name but not
   * VAR_PAGE_TEXT, which must be named separately.
   */
  public static final int var_blue_name = R.string.var_blue_name;

  public static final int var_button_class = R.string.var_button_class;

  public static final int var_button_rect = R.string.var_button_rect;

  public static final int var_button_text = R.string.var_button_text;

  public static final int var_button_x = R.string.var_button_x;

  public static final int var_button_y = R.string.var_button_y;

  public static final int var_charging_status = R.string.var_charging_status;

  /**
   * var_charging_status_2 is its own field, like core_sk_delay_2, and nothing here relates it to
   * var_charging_status or to the enum_charging ids.
   */
  public static final int var_charging_status_2 = R.string.var_charging_status_2;

  public static final int var_custom_progress = R.string.var_custom_progress;

  public static final int var_custom_rect = R.string.var_custom_rect;

  public static final int var_day = R.string.var_day;

  public static final int var_electricity = R.string.var_electricity;

  public static final int var_hour = R.string.var_hour;

  public static final int var_minute = R.string.var_minute;

  public static final int var_not_set = R.string.var_not_set;

  public static final int var_notify_app = R.string.var_notify_app;

  public static final int var_notify_bitmap = R.string.var_notify_bitmap;

  public static final int var_notify_content = R.string.var_notify_content;

  public static final int var_notify_flag = R.string.var_notify_flag;

  public static final int var_notify_title = R.string.var_notify_title;

  public static final int var_page_class = R.string.var_page_class;

  public static final int var_page_type = R.string.var_page_type;

  public static final int var_song_artist = R.string.var_song_artist;

  public static final int var_song_bitmap = R.string.var_song_bitmap;

  public static final int var_song_duration = R.string.var_song_duration;

  public static final int var_song_name = R.string.var_song_name;

  public static final int var_song_play_status = R.string.var_song_play_status;

  public static final int var_tile_state = R.string.var_tile_state;

  public static final int var_tile_switch = R.string.var_tile_switch;

  /**
   * var_type_number and var_type_string are the only two var_type_ ids; a third variable type
   * would need a new resource and a new field here.
   */
  public static final int var_type_number = R.string.var_type_number;

  public static final int var_type_string = R.string.var_type_string;

  public static final int var_week = R.string.var_week;

  public static final int var_wifi_ip = R.string.var_wifi_ip;

  public static final int var_wifi_name = R.string.var_wifi_name;

  /**
   * wallpaper_desktop, wallpaper_desktop_scroll, wallpaper_lock and wallpaper_transparent are four
   * choices by name. They are separate from the action_ wallpaper entries and from
   * dialog_no_wallpaper and per_wallpaper.
   */
  public static final int wallpaper_desktop = R.string.wallpaper_desktop;

  public static final int wallpaper_desktop_scroll = R.string.wallpaper_desktop_scroll;

  public static final int wallpaper_lock = R.string.wallpaper_lock;

  public static final int wallpaper_transparent = R.string.wallpaper_transparent;

  /**
   * Private and empty, so R$string cannot be created or subclassed from another class, and its
   * fields are reached only statically.
   */
  private R$string() {}
}
