/*
 * Copies 161 layout resource IDs from R.layout into public static final int fields with identical
 * names, so code can name a layout through either class and get the same int. Fields stay in ASCII
 * name order, which gathers them into prefix blocks: activity_, dialog_, fragment_, include_,
 * item_ and view_, plus a few single entries. Each initializer reads R.layout directly, so a
 * layout renamed or deleted there stops this class compiling. If an R.layout field is a
 * compile-time constant, its value is inlined here and into callers, so callers must be recompiled
 * when R changes.
 */
package com.selvatia.one;

public final class R$layout {

    /**
     * Private so no other class can create an instance; the class only holds static IDs.
     */
    private R$layout() {
    }

    /**
     * activity_ entries are sorted by name and their IDs rise with that order, for example
     * activity_about = R.layout.activity_about and activity_action = 2131427357.
     */
    public static final int activity_about = R.layout.activity_about;

    public static final int activity_action = R.layout.activity_action;

    /**
     * The activity_action_ sub-block runs through activity_action_wave_config; every name that
     * extends activity_action sorts after it, so activity_action heads the block.
     */
    public static final int activity_action_crescent = R.layout.activity_action_crescent;

    public static final int activity_action_gif = R.layout.activity_action_gif;

    public static final int activity_action_lottie = R.layout.activity_action_lottie;

    public static final int activity_action_ring = R.layout.activity_action_ring;

    public static final int activity_action_sound = R.layout.activity_action_sound;

    public static final int activity_action_sword = R.layout.activity_action_sword;

    public static final int activity_action_tile = R.layout.activity_action_tile;

    public static final int activity_action_toast = R.layout.activity_action_toast;

    public static final int activity_action_wave_config = R.layout.activity_action_wave_config;

    /**
     * After the action sub-block the remaining activity_ fields continue alphabetically to
     * activity_wx_entry, 81 activity_ fields in all counting activity_about.
     */
    public static final int activity_add_plugin = R.layout.activity_add_plugin;

    public static final int activity_apk_install = R.layout.activity_apk_install;

    public static final int activity_auto_click = R.layout.activity_auto_click;

    public static final int activity_barrage = R.layout.activity_barrage;

    public static final int activity_barrage_set = R.layout.activity_barrage_set;

    public static final int activity_bind_phone = R.layout.activity_bind_phone;

    public static final int activity_bubble = R.layout.activity_bubble;

    public static final int activity_bubble_unread = R.layout.activity_bubble_unread;

    public static final int activity_charge_particle = R.layout.activity_charge_particle;

    public static final int activity_click_by_text = R.layout.activity_click_by_text;

    public static final int activity_click_element = R.layout.activity_click_element;

    public static final int activity_click_xy = R.layout.activity_click_xy;

    public static final int activity_cloud_plugin_detail = R.layout.activity_cloud_plugin_detail;

    /**
     * activity_coin precedes activity_coin_ad and activity_coin_detail, and activity_coin_ad
     * precedes activity_coin_detail because 'a' sorts before 'd'.
     */
    public static final int activity_coin = R.layout.activity_coin;

    public static final int activity_coin_ad = R.layout.activity_coin_ad;

    public static final int activity_coin_detail = R.layout.activity_coin_detail;

    public static final int activity_create_notify = R.layout.activity_create_notify;

    public static final int activity_edit_ball = R.layout.activity_edit_ball;

    public static final int activity_fetch_scheme = R.layout.activity_fetch_scheme;

    public static final int activity_font_size = R.layout.activity_font_size;

    public static final int activity_friend_list = R.layout.activity_friend_list;

    public static final int activity_global_action = R.layout.activity_global_action;

    public static final int activity_image_detail = R.layout.activity_image_detail;

    public static final int activity_input_text = R.layout.activity_input_text;

    public static final int activity_invite = R.layout.activity_invite;

    /**
     * Code that passes R$layout.activity_log gets the same int as R.layout.activity_log, since the
     * field copies it either at class initialization or, for a constant, at compile time.
     */
    public static final int activity_log = R.layout.activity_log;

    public static final int activity_love_effect = R.layout.activity_love_effect;

    public static final int activity_lyric = R.layout.activity_lyric;

    public static final int activity_modify_password = R.layout.activity_modify_password;

    public static final int activity_new_main = R.layout.activity_new_main;

    public static final int activity_notify_fixed = R.layout.activity_notify_fixed;

    public static final int activity_notify_history = R.layout.activity_notify_history;

    public static final int activity_number_cond = R.layout.activity_number_cond;

    public static final int activity_part_action = R.layout.activity_part_action;

    public static final int activity_part_view_page = R.layout.activity_part_view_page;

    public static final int activity_plugin_detail = R.layout.activity_plugin_detail;

    public static final int activity_post_part = R.layout.activity_post_part;

    public static final int activity_post_plugin = R.layout.activity_post_plugin;

    public static final int activity_profile = R.layout.activity_profile;

    public static final int activity_rank = R.layout.activity_rank;

    public static final int activity_replace_text = R.layout.activity_replace_text;

    public static final int activity_reward_video = R.layout.activity_reward_video;

    public static final int activity_rule = R.layout.activity_rule;

    public static final int activity_scheme = R.layout.activity_scheme;

    /**
     * Seven activity_select_ fields run from here to activity_select_tile, ordered by the words
     * after select_, from detail_page through tile.
     */
    public static final int activity_select_detail_page = R.layout.activity_select_detail_page;

    public static final int activity_select_history = R.layout.activity_select_history;

    /**
     * activity_select_plugin precedes activity_select_plugin_list, the shorter name first, just as
     * activity_action precedes its sub-block.
     */
    public static final int activity_select_plugin = R.layout.activity_select_plugin;

    public static final int activity_select_plugin_list = R.layout.activity_select_plugin_list;

    public static final int activity_select_rule_list = R.layout.activity_select_rule_list;

    public static final int activity_select_sound = R.layout.activity_select_sound;

    public static final int activity_select_tile = R.layout.activity_select_tile;

    public static final int activity_send_sms = R.layout.activity_send_sms;

    public static final int activity_set_wallpaper = R.layout.activity_set_wallpaper;

    public static final int activity_settings = R.layout.activity_settings;

    public static final int activity_show_image = R.layout.activity_show_image;

    public static final int activity_show_music = R.layout.activity_show_music;

    public static final int activity_show_video = R.layout.activity_show_video;

    public static final int activity_suggest = R.layout.activity_suggest;

    public static final int activity_switch_input = R.layout.activity_switch_input;

    public static final int activity_test_main = R.layout.activity_test_main;

    public static final int activity_text_condition = R.layout.activity_text_condition;

    public static final int activity_tts = R.layout.activity_tts;

    /**
     * activity_user_login precedes activity_user_register because 'l' sorts before 'r'.
     */
    public static final int activity_user_login = R.layout.activity_user_login;

    public static final int activity_user_register = R.layout.activity_user_register;

    public static final int activity_verification_code = R.layout.activity_verification_code;

    public static final int activity_vibration = R.layout.activity_vibration;

    public static final int activity_vip = R.layout.activity_vip;

    public static final int activity_wave_and_save = R.layout.activity_wave_and_save;

    public static final int activity_web_view = R.layout.activity_web_view;

    public static final int activity_wx_entry = R.layout.activity_wx_entry;

    /**
     * activty_select_app and activty_select_event follow activity_wx_entry because their sixth
     * letter 't' sorts after 'i'; they copy R.layout fields spelled the same way.
     */
    public static final int activty_select_app = R.layout.activty_select_app;

    public static final int activty_select_event = R.layout.activty_select_event;

    /**
     * custom_title_view stands alone between the activty_ pair and the dialog_ block, as 'c' falls
     * between 'a' and 'd'.
     */
    public static final int custom_title_view = R.layout.custom_title_view;

    /**
     * Eighteen dialog_ fields run to dialog_seek_bar; dialog_bottom_alter precedes
     * dialog_bottom_input and dialog_center_input purely by name.
     */
    public static final int dialog_agree = R.layout.dialog_agree;

    public static final int dialog_bottom_alter = R.layout.dialog_bottom_alter;

    public static final int dialog_bottom_input = R.layout.dialog_bottom_input;

    public static final int dialog_center_input = R.layout.dialog_center_input;

    public static final int dialog_cloud_detail = R.layout.dialog_cloud_detail;

    public static final int dialog_create_variable = R.layout.dialog_create_variable;

    public static final int dialog_input_with_para = R.layout.dialog_input_with_para;

    public static final int dialog_multiple_choice = R.layout.dialog_multiple_choice;

    /**
     * dialog_notify_class precedes dialog_notify_detail because 'c' sorts before 'd'; the same
     * rule puts dialog_part_detail before dialog_part_image.
     */
    public static final int dialog_notify_class = R.layout.dialog_notify_class;

    public static final int dialog_notify_detail = R.layout.dialog_notify_detail;

    public static final int dialog_part_detail = R.layout.dialog_part_detail;

    public static final int dialog_part_image = R.layout.dialog_part_image;

    public static final int dialog_plugin_detail = R.layout.dialog_plugin_detail;

    public static final int dialog_progress = R.layout.dialog_progress;

    public static final int dialog_pure_color = R.layout.dialog_pure_color;

    public static final int dialog_radio = R.layout.dialog_radio;

    public static final int dialog_regex_input = R.layout.dialog_regex_input;

    public static final int dialog_seek_bar = R.layout.dialog_seek_bar;

    /**
     * Eight fragment_ fields follow, from fragment_history to fragment_tag_plugin; fragment_part
     * precedes fragment_part_list because it is a prefix of it.
     */
    public static final int fragment_history = R.layout.fragment_history;

    public static final int fragment_main = R.layout.fragment_main;

    public static final int fragment_mine = R.layout.fragment_mine;

    public static final int fragment_part = R.layout.fragment_part;

    public static final int fragment_part_list = R.layout.fragment_part_list;

    public static final int fragment_plugin = R.layout.fragment_plugin;

    public static final int fragment_post_plugin = R.layout.fragment_post_plugin;

    public static final int fragment_tag_plugin = R.layout.fragment_tag_plugin;

    /**
     * The two include_ fields sit between the fragment_ and item_ blocks by name order.
     */
    public static final int include_action_title = R.layout.include_action_title;

    public static final int include_error = R.layout.include_error;

    /**
     * Thirty-five item_ fields run to item_vibration; names with digits, such as item_part_1, sort
     * before item_part_action since '1' precedes 'a'.
     */
    public static final int item_about = R.layout.item_about;

    public static final int item_activity = R.layout.item_activity;

    public static final int item_app = R.layout.item_app;

    public static final int item_category = R.layout.item_category;

    /**
     * item_cloud_plugin precedes item_coin and item_color because at the sixth letter 'l' sorts
     * before 'o', and item_coin precedes item_color since 'i' sorts before 'l'.
     */
    public static final int item_cloud_plugin = R.layout.item_cloud_plugin;

    public static final int item_coin = R.layout.item_coin;

    public static final int item_color = R.layout.item_color;

    public static final int item_emoji_radio = R.layout.item_emoji_radio;

    public static final int item_fixed = R.layout.item_fixed;

    public static final int item_friend = R.layout.item_friend;

    public static final int item_global = R.layout.item_global;

    public static final int item_history = R.layout.item_history;

    public static final int item_hot_plugin = R.layout.item_hot_plugin;

    public static final int item_input_method = R.layout.item_input_method;

    public static final int item_log = R.layout.item_log;

    public static final int item_mine_set = R.layout.item_mine_set;

    public static final int item_my_plugin = R.layout.item_my_plugin;

    public static final int item_my_rule = R.layout.item_my_rule;

    public static final int item_notify = R.layout.item_notify;

    public static final int item_part_1 = R.layout.item_part_1;

    public static final int item_part_action = R.layout.item_part_action;

    public static final int item_part_staggered = R.layout.item_part_staggered;

    public static final int item_post_part = R.layout.item_post_part;

    public static final int item_post_plugin = R.layout.item_post_plugin;

    public static final int item_radio = R.layout.item_radio;

    public static final int item_random_text = R.layout.item_random_text;

    public static final int item_rank = R.layout.item_rank;

    public static final int item_resource = R.layout.item_resource;

    public static final int item_script_step = R.layout.item_script_step;

    public static final int item_select_action = R.layout.item_select_action;

    public static final int item_select_event = R.layout.item_select_event;

    public static final int item_sound = R.layout.item_sound;

    public static final int item_tile = R.layout.item_tile;

    public static final int item_var_text = R.layout.item_var_text;

    public static final int item_vibration = R.layout.item_vibration;

    /**
     * stub_new_year is the only stub_ field; like every other entry it holds the int from the
     * R.layout field of the same name.
     */
    public static final int stub_new_year = R.layout.stub_new_year;

    /**
     * Five view_empty_ fields, then view_loading, then seven view_set_ fields; view_empty_ names
     * sort first because 'e' precedes 'l' and 's'.
     */
    public static final int view_empty_history = R.layout.view_empty_history;

    public static final int view_empty_normal = R.layout.view_empty_normal;

    public static final int view_empty_notify = R.layout.view_empty_notify;

    public static final int view_empty_plugin = R.layout.view_empty_plugin;

    public static final int view_empty_rule = R.layout.view_empty_rule;

    /**
     * view_loading is the only view_ field outside the empty and set groups.
     */
    public static final int view_loading = R.layout.view_loading;

    /**
     * The view_set_ block closes the class; view_set_single_color follows view_set_seek_bar
     * because 'i' sorts after 'e'.
     */
    public static final int view_set_animate = R.layout.view_set_animate;

    public static final int view_set_click = R.layout.view_set_click;

    public static final int view_set_color = R.layout.view_set_color;

    public static final int view_set_radio = R.layout.view_set_radio;

    public static final int view_set_seek_bar = R.layout.view_set_seek_bar;

    public static final int view_set_single_color = R.layout.view_set_single_color;

    /**
     * view_set_switch is the last field; adding a new layout field in name order keeps the prefix
     * blocks contiguous.
     */
    public static final int view_set_switch = R.layout.view_set_switch;

}
