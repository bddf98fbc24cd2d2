package com.selvatia.core;

/**
 * String ids use type byte 0x0D. In this table the values rise with the entry name in sorted
 * order, not with the line order, so adding or removing a name that sorts earlier shifts every
 * later value; keep names, not these numbers, in anything saved between builds.
 */
public final class R$string {
  /**
   * VAR_PAGE_TEXT 2131558401 is 0x7F0D0001 and comes first because upper-case letters sort before
   * lower-case ones. Names are case-sensitive, so it is a separate entry from var_page_class.
   */
  public static final int VAR_PAGE_TEXT = 2131558401;

  public static final int access_invalid = 2131558429;

  public static final int access_not_open = 2131558430;

  public static final int action_all = 2131558434;

  public static final int action_allow_full = 2131558435;

  public static final int action_allow_full_content = 2131558436;

  public static final int action_auto_click = 2131558437;

  public static final int action_auto_click_content = 2131558438;

  public static final int action_bubble = 2131558439;

  public static final int action_bubble_content = 2131558440;

  public static final int action_cancel_all = 2131558441;

  public static final int action_cancel_all_content = 2131558442;

  public static final int action_cancel_crescent = 2131558443;

  public static final int action_cancel_crescent_content = 2131558444;

  public static final int action_cancel_edit_ball = 2131558445;

  public static final int action_cancel_edit_ball_content = 2131558446;

  public static final int action_cancel_full = 2131558447;

  public static final int action_cancel_full_content = 2131558448;

  public static final int action_cancel_gif = 2131558449;

  public static final int action_cancel_gif_content = 2131558450;

  public static final int action_cancel_keep_on = 2131558451;

  public static final int action_cancel_keep_on_content = 2131558452;

  public static final int action_cancel_lottie = 2131558453;

  public static final int action_cancel_lottie_content = 2131558454;

  public static final int action_cancel_lyric = 2131558455;

  public static final int action_cancel_lyric_content = 2131558456;

  public static final int action_cancel_ring = 2131558457;

  public static final int action_cancel_ring_content = 2131558458;

  public static final int action_cancel_show_image = 2131558459;

  public static final int action_cancel_show_image_content = 2131558460;

  public static final int action_cancel_show_music = 2131558461;

  public static final int action_cancel_show_music_content = 2131558462;

  public static final int action_cancel_sword = 2131558463;

  public static final int action_cancel_sword_content = 2131558464;

  public static final int action_cancel_video = 2131558465;

  public static final int action_cancel_video_content = 2131558466;

  public static final int action_cancel_wallpaper = 2131558467;

  public static final int action_cancel_wallpaper_content = 2131558468;

  /**
   * action_click is 2131558469 and action_click_by_text is 2131558470, so an _content id is not
   * always its title id plus one; refer to each one by name.
   */
  public static final int action_click = 2131558469;

  public static final int action_click_by_text = 2131558470;

  public static final int action_click_by_text_content = 2131558471;

  public static final int action_click_element = 2131558472;

  public static final int action_click_element_content = 2131558473;

  public static final int action_click_notify = 2131558474;

  public static final int action_click_notify_content = 2131558475;

  public static final int action_click_xy = 2131558476;

  public static final int action_click_xy_content = 2131558477;

  public static final int action_close_plugin = 2131558478;

  public static final int action_close_plugin_content = 2131558479;

  public static final int action_close_rule = 2131558480;

  public static final int action_close_rule_content = 2131558481;

  public static final int action_close_self = 2131558482;

  public static final int action_close_self_content = 2131558483;

  public static final int action_close_self_plugin = 2131558484;

  public static final int action_close_self_plugin_content = 2131558485;

  public static final int action_control = 2131558487;

  public static final int action_copy_text = 2131558489;

  public static final int action_copy_text_content = 2131558490;

  public static final int action_crescent_effect = 2131558491;

  public static final int action_crescent_effect_content = 2131558492;

  public static final int action_delayed = 2131558494;

  public static final int action_delayed_content = 2131558495;

  public static final int action_down_part = 2131558496;

  public static final int action_down_part_content = 2131558497;

  public static final int action_empty = 2131558498;

  public static final int action_empty_content = 2131558499;

  public static final int action_failed_continue = 2131558500;

  public static final int action_failed_continue_content = 2131558501;

  public static final int action_file_wallpaper = 2131558502;

  public static final int action_file_wallpaper_content = 2131558503;

  public static final int action_float = 2131558504;

  public static final int action_font_size = 2131558505;

  public static final int action_font_size_content = 2131558506;

  public static final int action_global_action = 2131558507;

  public static final int action_global_action_content = 2131558508;

  public static final int action_input_chooser = 2131558509;

  public static final int action_input_chooser_content = 2131558510;

  public static final int action_input_text = 2131558511;

  public static final int action_input_text_content = 2131558512;

  public static final int action_keep_on = 2131558514;

  public static final int action_keep_on_content = 2131558515;

  public static final int action_love_effect = 2131558516;

  public static final int action_love_effect_content = 2131558517;

  public static final int action_not_fount = 2131558519;

  public static final int action_not_fount_content = 2131558520;

  public static final int action_notify = 2131558521;

  public static final int action_notify_page_config = 2131558522;

  public static final int action_notify_page_config_content = 2131558523;

  public static final int action_open_access = 2131558524;

  public static final int action_open_access_content = 2131558525;

  public static final int action_open_app = 2131558526;

  public static final int action_open_app_content = 2131558527;

  public static final int action_open_element_selector = 2131558528;

  public static final int action_open_element_selector_content = 2131558529;

  public static final int action_open_notify_app = 2131558530;

  public static final int action_open_notify_app_content = 2131558531;

  public static final int action_open_plugin = 2131558532;

  public static final int action_open_plugin_content = 2131558533;

  public static final int action_open_rule = 2131558534;

  public static final int action_open_rule_content = 2131558535;

  public static final int action_open_self = 2131558536;

  public static final int action_open_self_content = 2131558537;

  public static final int action_open_self_plugin = 2131558538;

  public static final int action_open_self_plugin_content = 2131558539;

  public static final int action_other = 2131558540;

  public static final int action_part_wallpaper = 2131558541;

  public static final int action_part_wallpaper_content = 2131558542;

  public static final int action_paste_text = 2131558545;

  public static final int action_paste_text_content = 2131558546;

  public static final int action_pause_barrage = 2131558547;

  public static final int action_pause_barrage_content = 2131558548;

  public static final int action_play_sound = 2131558549;

  public static final int action_play_sound_content = 2131558550;

  public static final int action_remove_fixed_notify = 2131558551;

  public static final int action_remove_fixed_notify_content = 2131558552;

  public static final int action_remove_notify = 2131558553;

  public static final int action_remove_notify_content = 2131558554;

  public static final int action_replace_text = 2131558555;

  public static final int action_replace_text_content = 2131558556;

  public static final int action_restore_lyric = 2131558557;

  public static final int action_restore_lyric_content = 2131558558;

  public static final int action_restore_volume = 2131558559;

  public static final int action_restore_volume_content = 2131558560;

  public static final int action_resume_barrage = 2131558561;

  public static final int action_resume_barrage_content = 2131558562;

  public static final int action_ring = 2131558563;

  public static final int action_ring_content = 2131558564;

  public static final int action_save_notify = 2131558565;

  public static final int action_save_notify_content = 2131558566;

  public static final int action_scheme = 2131558567;

  public static final int action_scheme_content = 2131558568;

  public static final int action_screen_orientation = 2131558569;

  public static final int action_screen_orientation_content = 2131558570;

  public static final int action_send_barrage = 2131558571;

  public static final int action_send_barrage_content = 2131558572;

  public static final int action_send_sms = 2131558573;

  public static final int action_send_sms_content = 2131558574;

  public static final int action_send_webhook = 2131558575;

  public static final int action_send_webhook_content = 2131558576;

  public static final int action_set_volume = 2131558577;

  public static final int action_set_volume_content = 2131558578;

  public static final int action_set_wallpaper = 2131558579;

  public static final int action_set_wallpaper_content = 2131558580;

  public static final int action_show_edit_ball = 2131558581;

  public static final int action_show_edit_ball_content = 2131558582;

  public static final int action_show_gif = 2131558583;

  public static final int action_show_gif_content = 2131558584;

  public static final int action_show_image = 2131558585;

  public static final int action_show_image_content = 2131558586;

  public static final int action_show_lottie = 2131558587;

  public static final int action_show_lottie_content = 2131558588;

  public static final int action_show_lyric = 2131558589;

  public static final int action_show_lyric_content = 2131558590;

  public static final int action_show_music = 2131558591;

  public static final int action_show_music_content = 2131558592;

  public static final int action_show_video = 2131558593;

  public static final int action_show_video_content = 2131558594;

  public static final int action_sound = 2131558595;

  public static final int action_store_volume = 2131558596;

  public static final int action_store_volume_content = 2131558597;

  public static final int action_switch_input = 2131558598;

  public static final int action_switch_input_content = 2131558599;

  public static final int action_sword_effect = 2131558600;

  public static final int action_sword_effect_content = 2131558601;

  public static final int action_system = 2131558602;

  public static final int action_tile_name = 2131558603;

  public static final int action_tile_name_content = 2131558604;

  public static final int action_tile_state = 2131558605;

  public static final int action_tile_state_content = 2131558606;

  public static final int action_toast = 2131558607;

  public static final int action_toast_content = 2131558608;

  public static final int action_tts = 2131558609;

  public static final int action_tts_content = 2131558610;

  public static final int action_update_lyric = 2131558611;

  public static final int action_update_lyric_content = 2131558612;

  public static final int action_update_variable = 2131558613;

  public static final int action_update_variable_content = 2131558614;

  public static final int action_vibration = 2131558615;

  public static final int action_vibration_content = 2131558616;

  public static final int anchor_center = 2131558654;

  public static final int anchor_left_bottom = 2131558655;

  public static final int anchor_left_top = 2131558656;

  public static final int anchor_right_bottom = 2131558657;

  public static final int anchor_right_top = 2131558658;

  public static final int animate_down = 2131558661;

  public static final int animate_left = 2131558663;

  public static final int animate_right = 2131558664;

  public static final int animate_scale = 2131558665;

  public static final int animate_up = 2131558668;

  public static final int animation_alpha = 2131558669;

  public static final int animation_ccw = 2131558670;

  public static final int animation_cw = 2131558671;

  public static final int animation_none = 2131558672;

  public static final int animation_rotate = 2131558675;

  public static final int animation_rotate_alpha = 2131558676;

  public static final int animation_rotate_x = 2131558677;

  public static final int animation_rotate_y = 2131558678;

  public static final int app_and_more = 2131558686;

  public static final int app_and_more_unit = 2131558687;

  public static final int app_one_of = 2131558690;

  public static final int back_color = 2131558697;

  public static final int back_image = 2131558698;

  public static final int back_none = 2131558699;

  public static final int bitmap_apk = 2131558713;

  public static final int bitmap_love = 2131558714;

  public static final int bitmap_unset = 2131558715;

  public static final int bubble_down = 2131558725;

  public static final int bubble_left = 2131558727;

  public static final int bubble_right = 2131558728;

  public static final int bubble_up = 2131558730;

  public static final int category_access = 2131558747;

  public static final int category_all = 2131558748;

  public static final int category_battery = 2131558749;

  public static final int category_control = 2131558750;

  public static final int category_notify = 2131558751;

  public static final int category_screen = 2131558752;

  public static final int category_system = 2131558753;

  public static final int click_brother = 2131558760;

  public static final int click_none = 2131558765;

  public static final int click_parent = 2131558767;

  public static final int click_self = 2131558771;

  /**
   * Listed after the click_ entries but lower than click_brother (2131558760) because "clear"
   * sorts before "click"; moving this line changes nothing, and only the value counts.
   */
  public static final int clear_all = 2131558757;

  public static final int close_window = 2131558787;

  public static final int color_default = 2131558799;

  public static final int color_random = 2131558805;

  public static final int color_random_dark = 2131558806;

  public static final int color_random_light = 2131558807;

  public static final int complete = 2131558811;

  /**
   * The nine cond_type_ entries run 2131558812 to 2131558820. cond_type_unknown is last only
   * because "unknown" sorts after the other suffixes, so do not treat the highest value as a fixed
   * sentinel.
   */
  public static final int cond_type_enum_equal = 2131558812;

  public static final int cond_type_enum_not_equal = 2131558813;

  public static final int cond_type_equal = 2131558814;

  public static final int cond_type_greater = 2131558815;

  public static final int cond_type_greater_equal = 2131558816;

  public static final int cond_type_less = 2131558817;

  public static final int cond_type_less_equal = 2131558818;

  public static final int cond_type_not_equal = 2131558819;

  public static final int cond_type_unknown = 2131558820;

  public static final int core_class_name = 2131558834;

  public static final int core_copy = 2131558835;

  public static final int core_exit = 2131558836;

  public static final int core_got_it = 2131558837;

  public static final int core_package_name = 2131558838;

  public static final int core_radio_select = 2131558839;

  public static final int core_save_rule = 2131558840;

  public static final int core_save_tip = 2131558841;

  public static final int core_show_layout = 2131558842;

  public static final int core_sk_delay = 2131558843;

  public static final int core_sk_delay_2 = 2131558844;

  public static final int core_sk_duration = 2131558845;

  public static final int core_sure = 2131558846;

  public static final int core_tip = 2131558847;

  public static final int core_unit_ms = 2131558848;

  public static final int core_unit_times = 2131558849;

  public static final int core_unknown = 2131558850;

  public static final int core_widget = 2131558851;

  public static final int default_animation = 2131558860;

  public static final int default_barrage_content = 2131558861;

  public static final int default_barrage_title = 2131558862;

  public static final int default_bubble_content = 2131558863;

  public static final int default_bubble_title = 2131558864;

  public static final int delay_too_long = 2131558868;

  public static final int dialog_no_access = 2131558891;

  public static final int dialog_no_access_2 = 2131558892;

  public static final int dialog_no_animator = 2131558893;

  public static final int dialog_no_blue_connect = 2131558894;

  public static final int dialog_no_location = 2131558895;

  public static final int dialog_no_notify = 2131558896;

  public static final int dialog_no_overlay = 2131558897;

  public static final int dialog_no_sms = 2131558898;

  public static final int dialog_no_stats = 2131558899;

  public static final int dialog_no_system = 2131558900;

  public static final int dialog_no_wallpaper = 2131558901;

  public static final int edit_action = 2131558928;

  public static final int editor_delay = 2131558931;

  public static final int empty_bubble_content = 2131558944;

  public static final int empty_bubble_title = 2131558945;

  public static final int empty_input = 2131558946;

  public static final int empty_node = 2131558947;

  public static final int enum_charging = 2131558952;

  public static final int enum_charging_dis = 2131558953;

  public static final int enum_charging_full = 2131558954;

  public static final int enum_charging_not = 2131558955;

  public static final int enum_charging_unknown = 2131558956;

  public static final int event_access_click = 2131558965;

  public static final int event_access_click_content = 2131558966;

  public static final int event_access_content = 2131558967;

  public static final int event_access_content_content = 2131558968;

  public static final int event_access_page = 2131558969;

  public static final int event_access_page_content = 2131558970;

  public static final int event_active_plugin = 2131558971;

  public static final int event_active_plugin_content = 2131558972;

  public static final int event_add_tile = 2131558973;

  public static final int event_add_tile_content = 2131558974;

  public static final int event_app_opened = 2131558975;

  public static final int event_app_opened_content = 2131558976;

  public static final int event_battery_low = 2131558977;

  public static final int event_battery_low_content = 2131558978;

  public static final int event_battery_okay = 2131558979;

  public static final int event_battery_okay_content = 2131558980;

  public static final int event_bluetooth_closed = 2131558981;

  public static final int event_bluetooth_closed_content = 2131558982;

  public static final int event_bluetooth_connected = 2131558983;

  public static final int event_bluetooth_connected_content = 2131558984;

  public static final int event_bluetooth_disconnected = 2131558985;

  public static final int event_bluetooth_disconnected_content = 2131558986;

  public static final int event_bluetooth_open = 2131558987;

  public static final int event_bluetooth_open_content = 2131558988;

  public static final int event_click_tile = 2131558989;

  public static final int event_click_tile_content = 2131558990;

  public static final int event_close_plugin = 2131558991;

  public static final int event_close_plugin_content = 2131558992;

  public static final int event_dark_theme = 2131558993;

  public static final int event_dark_theme_content = 2131558994;

  public static final int event_electricity = 2131558995;

  public static final int event_electricity_content = 2131558996;

  public static final int event_expand_screen = 2131558997;

  public static final int event_expand_screen_content = 2131558998;

  public static final int event_fold_screen = 2131558999;

  public static final int event_fold_screen_content = 2131559000;

  public static final int event_keyboard_dismiss = 2131559001;

  public static final int event_keyboard_dismiss_content = 2131559002;

  public static final int event_keyboard_show = 2131559003;

  public static final int event_keyboard_show_content = 2131559004;

  public static final int event_light_theme = 2131559005;

  public static final int event_light_theme_content = 2131559006;

  public static final int event_music_pause = 2131559007;

  public static final int event_music_pause_content = 2131559008;

  public static final int event_music_play = 2131559009;

  public static final int event_music_play_content = 2131559010;

  public static final int event_music_remove = 2131559011;

  public static final int event_music_remove_content = 2131559012;

  public static final int event_music_stop = 2131559013;

  public static final int event_music_stop_content = 2131559014;

  public static final int event_notify = 2131559015;

  public static final int event_notify_content = 2131559016;

  public static final int event_notify_remove = 2131559017;

  public static final int event_notify_remove_content = 2131559018;

  public static final int event_other = 2131559019;

  public static final int event_power_connected = 2131559020;

  public static final int event_power_connected_content = 2131559021;

  public static final int event_power_disconnected = 2131559022;

  public static final int event_power_disconnected_content = 2131559023;

  public static final int event_remove_tile = 2131559024;

  public static final int event_remove_tile_content = 2131559025;

  public static final int event_screen_change = 2131559026;

  public static final int event_screen_change_content = 2131559027;

  public static final int event_screen_hor = 2131559028;

  public static final int event_screen_hor_content = 2131559029;

  public static final int event_screen_off = 2131559030;

  public static final int event_screen_off_content = 2131559031;

  public static final int event_screen_on = 2131559032;

  public static final int event_screen_on_content = 2131559033;

  public static final int event_screen_ver = 2131559034;

  public static final int event_screen_ver_content = 2131559035;

  public static final int event_software = 2131559036;

  public static final int event_software_content = 2131559037;

  public static final int event_software_v3 = 2131559038;

  public static final int event_software_v3_content = 2131559039;

  public static final int event_tile = 2131559040;

  public static final int event_tile_content = 2131559041;

  public static final int event_time_changed = 2131559042;

  public static final int event_time_changed_content = 2131559043;

  public static final int event_time_tick = 2131559044;

  public static final int event_time_tick_content = 2131559045;

  public static final int event_user_present = 2131559046;

  public static final int event_user_present_content = 2131559047;

  public static final int event_variable_changed = 2131559048;

  public static final int event_variable_changed_content = 2131559049;

  public static final int event_volume_changed = 2131559050;

  public static final int event_volume_changed_content = 2131559051;

  public static final int event_wechat_qq = 2131559052;

  public static final int event_wifi_closed = 2131559053;

  public static final int event_wifi_closed_content = 2131559054;

  public static final int event_wifi_connected = 2131559055;

  public static final int event_wifi_connected_content = 2131559056;

  public static final int event_wifi_disconnected = 2131559057;

  public static final int event_wifi_disconnected_content = 2131559058;

  public static final int event_wifi_open = 2131559059;

  public static final int event_wifi_open_content = 2131559060;

  public static final int flag_hide_ui = 2131559078;

  public static final int flag_show_ui = 2131559079;

  public static final int foreground_content = 2131559081;

  public static final int foreground_name = 2131559082;

  public static final int gif_custom = 2131559091;

  /**
   * These global_action_ values are string ids, not AccessibilityService action codes;
   * GLOBAL_ACTION_BACK is 1, while global_action_back here is 2131559096.
   */
  public static final int global_action_accessibility_all_apps = 2131559092;

  public static final int global_action_accessibility_button = 2131559093;

  public static final int global_action_accessibility_button_chooser = 2131559094;

  public static final int global_action_accessibility_shortcut = 2131559095;

  public static final int global_action_back = 2131559096;

  public static final int global_action_dismiss_notification_shade = 2131559097;

  public static final int global_action_dpad_center = 2131559098;

  public static final int global_action_dpad_down = 2131559099;

  public static final int global_action_dpad_left = 2131559100;

  public static final int global_action_dpad_right = 2131559101;

  public static final int global_action_dpad_up = 2131559102;

  public static final int global_action_home = 2131559103;

  public static final int global_action_keycode_headsethook = 2131559104;

  public static final int global_action_lock_screen = 2131559105;

  public static final int global_action_notifications = 2131559106;

  public static final int global_action_power_dialog = 2131559107;

  public static final int global_action_quick_settings = 2131559108;

  public static final int global_action_recents = 2131559109;

  public static final int global_action_take_screenshot = 2131559110;

  public static final int global_action_toggle_split_screen = 2131559111;

  public static final int global_var_electricity = 2131559112;

  public static final int gradient_linear_hor = 2131559114;

  public static final int gradient_linear_ver = 2131559115;

  public static final int gradient_pure = 2131559116;

  public static final int gradient_radial = 2131559117;

  public static final int gradient_sweep = 2131559119;

  /**
   * These gravity_ values are string ids, not Gravity flags; Gravity.CENTER is 17, while
   * gravity_center here is 2131559121.
   */
  public static final int gravity_bottom_center = 2131559120;

  public static final int gravity_center = 2131559121;

  public static final int gravity_center_horizontal = 2131559122;

  public static final int gravity_left = 2131559123;

  public static final int gravity_left_bottom = 2131559124;

  public static final int gravity_left_center = 2131559125;

  public static final int gravity_left_top = 2131559126;

  public static final int gravity_right = 2131559127;

  public static final int gravity_right_bottom = 2131559128;

  public static final int gravity_right_center = 2131559129;

  public static final int gravity_right_top = 2131559130;

  public static final int gravity_top_center = 2131559131;

  public static final int hide_page = 2131559137;

  public static final int ht_reply = 2131559162;

  public static final int http_method_get = 2131559163;

  public static final int http_method_post = 2131559164;

  public static final int interpolator_accelerate = 2131559194;

  public static final int interpolator_accelerate_decelerate = 2131559195;

  public static final int interpolator_anticipate = 2131559196;

  public static final int interpolator_anticipate_overshoot = 2131559197;

  public static final int interpolator_bounce = 2131559198;

  public static final int interpolator_breathing = 2131559199;

  public static final int interpolator_cycle = 2131559200;

  public static final int interpolator_decelerate = 2131559201;

  public static final int interpolator_linear = 2131559202;

  public static final int interpolator_overshoot = 2131559203;

  public static final int ku_wo_not = 2131559218;

  public static final int line_multi = 2131559240;

  public static final int line_single = 2131559241;

  public static final int lottie_ali = 2131559264;

  public static final int lottie_custom = 2131559265;

  public static final int lottie_net = 2131559266;

  public static final int lyric_error = 2131559268;

  public static final int lyric_no_vip = 2131559269;

  public static final int need = 2131559322;

  public static final int node_bot_app = 2131559339;

  public static final int notify_can_not_remove = 2131559350;

  public static final int notify_can_remove = 2131559351;

  public static final int notify_invalid = 2131559353;

  public static final int notify_not_open = 2131559355;

  public static final int number = 2131559359;

  public static final int one_of_them = 2131559366;

  public static final int op_and = 2131559370;

  public static final int op_bubble_dismiss = 2131559372;

  public static final int op_bubble_expand = 2131559373;

  public static final int op_bubble_fixed = 2131559374;

  public static final int op_bubble_open = 2131559375;

  public static final int op_bubble_open_auto = 2131559376;

  public static final int op_bubble_open_auto_window = 2131559377;

  public static final int op_bubble_open_window = 2131559378;

  public static final int op_bubble_remove = 2131559379;

  public static final int op_cancel = 2131559380;

  public static final int op_clear = 2131559381;

  public static final int op_clear_all = 2131559382;

  public static final int op_click = 2131559383;

  public static final int op_copy = 2131559384;

  public static final int op_cursor_down = 2131559385;

  public static final int op_cursor_left = 2131559386;

  public static final int op_cursor_right = 2131559387;

  public static final int op_cursor_up = 2131559388;

  public static final int op_custom = 2131559389;

  public static final int op_delete_line = 2131559390;

  public static final int op_end_insert = 2131559391;

  public static final int op_enter_app = 2131559392;

  public static final int op_hide_cover = 2131559394;

  public static final int op_next_song = 2131559396;

  public static final int op_or = 2131559397;

  public static final int op_paste = 2131559398;

  public static final int op_pause_music = 2131559399;

  public static final int op_play_music = 2131559400;

  public static final int op_prev_song = 2131559401;

  public static final int op_redo = 2131559402;

  public static final int op_reg_extract = 2131559403;

  public static final int op_replace_all = 2131559404;

  public static final int op_replace_first = 2131559405;

  public static final int op_revoke = 2131559406;

  public static final int op_share = 2131559408;

  public static final int op_shear = 2131559409;

  public static final int op_start_insert = 2131559410;

  public static final int op_swipe_bottom = 2131559411;

  public static final int op_swipe_left = 2131559412;

  public static final int op_swipe_right = 2131559413;

  public static final int op_swipe_up = 2131559414;

  public static final int op_toggle_music = 2131559415;

  public static final int op_unread_list = 2131559417;

  public static final int op_unset = 2131559418;

  public static final int open_normal = 2131559424;

  public static final int open_split = 2131559430;

  public static final int page_normal = 2131559437;

  public static final int page_start = 2131559438;

  public static final int para_no_set = 2131559439;

  public static final int per_access = 2131559459;

  public static final int per_animator = 2131559460;

  public static final int per_blue_connect = 2131559461;

  public static final int per_location = 2131559462;

  public static final int per_notify = 2131559463;

  public static final int per_overlay = 2131559464;

  public static final int per_sms = 2131559465;

  public static final int per_stats = 2131559466;

  public static final int per_system = 2131559467;

  public static final int per_wallpaper = 2131559468;

  public static final int pick_on_file = 2131559476;

  public static final int pick_online = 2131559477;

  public static final int pick_point = 2131559478;

  public static final int pick_point_error = 2131559479;

  public static final int pick_point_tip = 2131559480;

  public static final int pl_class_name = 2131559482;

  public static final int queue_add = 2131559530;

  public static final int queue_flush = 2131559531;

  public static final int remove = 2131559549;

  public static final int result_default = 2131559559;

  public static final int result_horizontal = 2131559560;

  public static final int result_horizontal_half = 2131559561;

  public static final int s_exclude = 2131559610;

  public static final int s_music_app_more = 2131559627;

  public static final int s_outside_music = 2131559639;

  public static final int s_outside_software = 2131559640;

  /**
   * These screen_orientation_ values are string ids, not ActivityInfo orientation codes;
   * SCREEN_ORIENTATION_LANDSCAPE is 0, while screen_orientation_landscape here is 2131559714.
   */
  public static final int screen_orientation_full_sensor = 2131559713;

  public static final int screen_orientation_landscape = 2131559714;

  public static final int screen_orientation_portrait = 2131559715;

  public static final int screen_orientation_reverse_landscape = 2131559716;

  public static final int screen_orientation_reverse_portrait = 2131559717;

  public static final int screen_orientation_sensor = 2131559718;

  public static final int screen_orientation_unspecified = 2131559719;

  public static final int service_access = 2131559751;

  public static final int service_access_desc = 2131559752;

  public static final int service_notify_label = 2131559755;

  /**
   * This sk_count (2131559828) differs from R$id.sk_count (2131231224); each belongs to its own
   * resource type and neither can stand in for the other.
   */
  public static final int sk_count = 2131559828;

  public static final int snoozed_error = 2131559935;

  public static final int song_status_pause = 2131559941;

  public static final int song_status_play = 2131559942;

  public static final int start_pick = 2131559994;

  /**
   * These stream_ values are string ids, not AudioManager stream types; STREAM_MUSIC is 3, while
   * stream_music here is 2131560004.
   */
  public static final int stream_accessibility = 2131560000;

  public static final int stream_alarm = 2131560001;

  public static final int stream_bluetooth_sco = 2131560002;

  public static final int stream_dtmf = 2131560003;

  public static final int stream_music = 2131560004;

  public static final int stream_notification = 2131560005;

  public static final int stream_ring = 2131560006;

  public static final int stream_system = 2131560007;

  public static final int stream_voice_call = 2131560008;

  public static final int style_bold = 2131560009;

  public static final int style_bold_italic = 2131560010;

  public static final int style_italic = 2131560011;

  public static final int style_normal = 2131560012;

  public static final int sure_point = 2131560024;

  public static final int text_barrage_content = 2131560059;

  public static final int text_barrage_sp = 2131560060;

  public static final int text_barrage_title = 2131560061;

  public static final int text_colon = 2131560062;

  public static final int text_custom = 2131560063;

  public static final int text_line = 2131560064;

  public static final int text_line_sp = 2131560065;

  public static final int text_space = 2131560066;

  public static final int text_unset = 2131560067;

  /**
   * tile_0 to tile_9 are contiguous, 2131560071 to 2131560080, and tile_state_active follows at
   * 2131560081 because "9" sorts before "s". Offsetting tile_0 by n holds only for n from 0 to 9
   * and only while no other name sorts between them; tile_10 would land after tile_1.
   */
  public static final int tile_0 = 2131560071;

  public static final int tile_1 = 2131560072;

  public static final int tile_2 = 2131560073;

  public static final int tile_3 = 2131560074;

  public static final int tile_4 = 2131560075;

  public static final int tile_5 = 2131560076;

  public static final int tile_6 = 2131560077;

  public static final int tile_7 = 2131560078;

  public static final int tile_8 = 2131560079;

  public static final int tile_9 = 2131560080;

  public static final int tile_state_active = 2131560081;

  public static final int tile_state_inactive = 2131560082;

  public static final int tile_state_unavailable = 2131560083;

  public static final int ts_access_open_failed = 2131560107;

  public static final int ts_access_open_tip = 2131560108;

  public static final int ts_notify_open_failed = 2131560116;

  public static final int ts_notify_open_tip = 2131560117;

  public static final int ts_tts_error = 2131560124;

  public static final int ts_tts_init_failed = 2131560125;

  public static final int type_app_contain = 2131560142;

  public static final int type_app_not_contain = 2131560143;

  public static final int type_contain = 2131560144;

  public static final int type_not_contain = 2131560145;

  public static final int type_reg_matched = 2131560146;

  public static final int type_reg_not_matched = 2131560147;

  public static final int unknown_para = 2131560167;

  public static final int unread_list = 2131560168;

  public static final int unset = 2131560169;

  public static final int value_custom = 2131560187;

  public static final int value_inversion = 2131560188;

  public static final int value_step_minus = 2131560189;

  public static final int value_step_plus = 2131560190;

  public static final int var_blue_name = 2131560191;

  public static final int var_button_class = 2131560192;

  public static final int var_button_rect = 2131560193;

  public static final int var_button_text = 2131560194;

  public static final int var_button_x = 2131560195;

  public static final int var_button_y = 2131560196;

  public static final int var_charging_status = 2131560197;

  public static final int var_charging_status_2 = 2131560198;

  public static final int var_custom_progress = 2131560199;

  public static final int var_custom_rect = 2131560200;

  public static final int var_day = 2131560201;

  public static final int var_electricity = 2131560202;

  public static final int var_hour = 2131560203;

  public static final int var_minute = 2131560204;

  public static final int var_not_set = 2131560205;

  public static final int var_notify_app = 2131560206;

  public static final int var_notify_bitmap = 2131560207;

  public static final int var_notify_content = 2131560208;

  public static final int var_notify_flag = 2131560209;

  public static final int var_notify_title = 2131560210;

  public static final int var_page_class = 2131560211;

  public static final int var_page_type = 2131560212;

  public static final int var_song_artist = 2131560213;

  public static final int var_song_bitmap = 2131560214;

  public static final int var_song_duration = 2131560215;

  public static final int var_song_name = 2131560216;

  public static final int var_song_play_status = 2131560217;

  public static final int var_tile_state = 2131560218;

  public static final int var_tile_switch = 2131560219;

  public static final int var_type_number = 2131560220;

  public static final int var_type_string = 2131560221;

  public static final int var_week = 2131560222;

  public static final int var_wifi_ip = 2131560223;

  public static final int var_wifi_name = 2131560224;

  public static final int wallpaper_desktop = 2131560251;

  public static final int wallpaper_desktop_scroll = 2131560252;

  public static final int wallpaper_lock = 2131560253;

  public static final int wallpaper_transparent = 2131560254;

  /**
   * Private so the holder is never instantiated; fields are read statically.
   */
  private R$string() {}
}
