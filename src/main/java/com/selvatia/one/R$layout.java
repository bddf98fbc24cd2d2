package com.selvatia.one;

/**
 * Layout resource IDs. Like the other R$ classes, these are inlined compile-time constants, so a
 * caller compiled against older values keeps the old numbers.
 */
public final class R$layout {

    private R$layout() {
    }

    /**
     * activity_ entries are sorted by name and their IDs rise with that order, for example
     * activity_about = 2131427356 and activity_action = 2131427357.
     */
    public static final int activity_about = 2131427356;

    public static final int activity_action = 2131427357;

    public static final int activity_action_crescent = 2131427358;

    public static final int activity_action_gif = 2131427359;

    public static final int activity_action_lottie = 2131427360;

    public static final int activity_action_ring = 2131427361;

    public static final int activity_action_sound = 2131427362;

    public static final int activity_action_sword = 2131427363;

    public static final int activity_action_tile = 2131427364;

    public static final int activity_action_toast = 2131427365;

    public static final int activity_action_wave_config = 2131427366;

    public static final int activity_add_plugin = 2131427367;

    public static final int activity_apk_install = 2131427368;

    public static final int activity_auto_click = 2131427369;

    public static final int activity_barrage = 2131427370;

    public static final int activity_barrage_set = 2131427371;

    public static final int activity_bind_phone = 2131427372;

    public static final int activity_bubble = 2131427373;

    public static final int activity_bubble_unread = 2131427374;

    public static final int activity_charge_particle = 2131427375;

    public static final int activity_click_by_text = 2131427376;

    public static final int activity_click_element = 2131427377;

    public static final int activity_click_xy = 2131427378;

    public static final int activity_cloud_plugin_detail = 2131427379;

    public static final int activity_coin = 2131427380;

    public static final int activity_coin_ad = 2131427381;

    public static final int activity_coin_detail = 2131427382;

    public static final int activity_create_notify = 2131427383;

    public static final int activity_edit_ball = 2131427384;

    public static final int activity_fetch_scheme = 2131427385;

    public static final int activity_font_size = 2131427386;

    public static final int activity_friend_list = 2131427387;

    public static final int activity_global_action = 2131427388;

    public static final int activity_image_detail = 2131427389;

    public static final int activity_input_text = 2131427390;

    public static final int activity_invite = 2131427391;

    public static final int activity_log = 2131427392;

    public static final int activity_love_effect = 2131427393;

    public static final int activity_lyric = 2131427394;

    public static final int activity_modify_password = 2131427395;

    public static final int activity_new_main = 2131427396;

    public static final int activity_notify_fixed = 2131427397;

    public static final int activity_notify_history = 2131427398;

    public static final int activity_number_cond = 2131427399;

    public static final int activity_part_action = 2131427400;

    public static final int activity_part_view_page = 2131427401;

    public static final int activity_plugin_detail = 2131427402;

    public static final int activity_post_part = 2131427403;

    public static final int activity_post_plugin = 2131427404;

    public static final int activity_profile = 2131427405;

    public static final int activity_rank = 2131427406;

    public static final int activity_replace_text = 2131427407;

    public static final int activity_reward_video = 2131427408;

    public static final int activity_rule = 2131427409;

    public static final int activity_scheme = 2131427410;

    public static final int activity_select_detail_page = 2131427411;

    public static final int activity_select_history = 2131427412;

    public static final int activity_select_plugin = 2131427413;

    public static final int activity_select_plugin_list = 2131427414;

    public static final int activity_select_rule_list = 2131427415;

    public static final int activity_select_sound = 2131427416;

    public static final int activity_select_tile = 2131427417;

    public static final int activity_send_sms = 2131427418;

    public static final int activity_set_wallpaper = 2131427419;

    public static final int activity_settings = 2131427420;

    public static final int activity_show_image = 2131427421;

    public static final int activity_show_music = 2131427422;

    public static final int activity_show_video = 2131427423;

    public static final int activity_suggest = 2131427424;

    public static final int activity_switch_input = 2131427425;

    public static final int activity_test_main = 2131427426;

    public static final int activity_text_condition = 2131427427;

    public static final int activity_tts = 2131427428;

    public static final int activity_user_login = 2131427429;

    public static final int activity_user_register = 2131427430;

    public static final int activity_verification_code = 2131427431;

    public static final int activity_vibration = 2131427432;

    public static final int activity_vip = 2131427433;

    public static final int activity_wave_and_save = 2131427434;

    public static final int activity_web_view = 2131427435;

    public static final int activity_wx_entry = 2131427436;

    /**
     * The activty_ names are the exact identifiers. Code has to reference them spelled as they are
     * here, or it will not compile.
     */
    public static final int activty_select_app = 2131427437;

    public static final int activty_select_event = 2131427438;

    public static final int custom_title_view = 2131427442;

    /**
     * dialog_ IDs are layouts, not styles. The dialog looks in R$style (BottomDialogStyle,
     * DialogNoBackground) are separate values and are not interchangeable with these.
     */
    public static final int dialog_agree = 2131427443;

    public static final int dialog_bottom_alter = 2131427444;

    public static final int dialog_bottom_input = 2131427445;

    public static final int dialog_center_input = 2131427446;

    public static final int dialog_cloud_detail = 2131427447;

    public static final int dialog_create_variable = 2131427448;

    public static final int dialog_input_with_para = 2131427449;

    public static final int dialog_multiple_choice = 2131427450;

    public static final int dialog_notify_class = 2131427451;

    public static final int dialog_notify_detail = 2131427452;

    public static final int dialog_part_detail = 2131427453;

    public static final int dialog_part_image = 2131427454;

    public static final int dialog_plugin_detail = 2131427455;

    public static final int dialog_progress = 2131427456;

    public static final int dialog_pure_color = 2131427458;

    public static final int dialog_radio = 2131427459;

    public static final int dialog_regex_input = 2131427460;

    public static final int dialog_seek_bar = 2131427461;

    /**
     * fragment_ IDs share the same numbering space as activity_ and item_. A layout ID says
     * nothing about which kind of screen inflates it.
     */
    public static final int fragment_history = 2131427462;

    public static final int fragment_main = 2131427463;

    public static final int fragment_mine = 2131427464;

    public static final int fragment_part = 2131427465;

    public static final int fragment_part_list = 2131427466;

    public static final int fragment_plugin = 2131427467;

    public static final int fragment_post_plugin = 2131427468;

    public static final int fragment_tag_plugin = 2131427469;

    /**
     * include_action_title and include_error are ordinary layout IDs. Their prefix is only part of
     * the name.
     */
    public static final int include_action_title = 2131427470;

    public static final int include_error = 2131427471;

    /**
     * item_ entries are still alphabetical. Any caller that relies on the numeric order would be
     * relying on the name order instead.
     */
    public static final int item_about = 2131427472;

    public static final int item_activity = 2131427473;

    public static final int item_app = 2131427474;

    public static final int item_category = 2131427476;

    public static final int item_cloud_plugin = 2131427477;

    public static final int item_coin = 2131427478;

    public static final int item_color = 2131427479;

    public static final int item_emoji_radio = 2131427480;

    public static final int item_fixed = 2131427481;

    public static final int item_friend = 2131427482;

    public static final int item_global = 2131427483;

    public static final int item_history = 2131427484;

    public static final int item_hot_plugin = 2131427485;

    public static final int item_input_method = 2131427486;

    public static final int item_log = 2131427487;

    public static final int item_mine_set = 2131427488;

    public static final int item_my_plugin = 2131427489;

    public static final int item_my_rule = 2131427490;

    public static final int item_notify = 2131427491;

    public static final int item_part_1 = 2131427492;

    public static final int item_part_action = 2131427493;

    public static final int item_part_staggered = 2131427494;

    public static final int item_post_part = 2131427495;

    public static final int item_post_plugin = 2131427496;

    public static final int item_radio = 2131427497;

    public static final int item_random_text = 2131427498;

    public static final int item_rank = 2131427499;

    public static final int item_resource = 2131427500;

    public static final int item_script_step = 2131427501;

    public static final int item_select_action = 2131427502;

    public static final int item_select_event = 2131427503;

    public static final int item_sound = 2131427504;

    public static final int item_tile = 2131427505;

    public static final int item_var_text = 2131427506;

    public static final int item_vibration = 2131427507;

    /**
     * stub_new_year is a layout ID like the others. Nothing in this value marks it as a view stub.
     */
    public static final int stub_new_year = 2131427517;

    /**
     * The view_empty_ layouts are five distinct IDs. Which one is used depends on the field a
     * caller names, not on any value shared between them.
     */
    public static final int view_empty_history = 2131427527;

    public static final int view_empty_normal = 2131427528;

    public static final int view_empty_notify = 2131427529;

    public static final int view_empty_plugin = 2131427530;

    public static final int view_empty_rule = 2131427531;

    public static final int view_loading = 2131427532;

    /**
     * view_set_ IDs continue the ascending sequence. Each is still a standalone constant with no
     * grouping stored in its value.
     */
    public static final int view_set_animate = 2131427539;

    public static final int view_set_click = 2131427540;

    public static final int view_set_color = 2131427541;

    public static final int view_set_radio = 2131427542;

    public static final int view_set_seek_bar = 2131427544;

    public static final int view_set_single_color = 2131427545;

    public static final int view_set_switch = 2131427546;

}
