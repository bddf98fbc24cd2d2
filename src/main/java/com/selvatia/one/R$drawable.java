package com.selvatia.one;

/**
 * Drawable resource IDs. Fields are sorted by name and their values increase in the same order.
 * Each value is unique within this class.
 */
public final class R$drawable {

    private R$drawable() {
    }

    public static final int alpha_texture = 2131165264;

    public static final int bg_accent_5dp = 2131165265;

    public static final int bg_agree_check = 2131165266;

    public static final int bg_agree_normal = 2131165267;

    public static final int bg_back_10dp = 2131165268;

    public static final int bg_back_3dp = 2131165269;

    public static final int bg_back_5dp = 2131165270;

    public static final int bg_back_circle = 2131165271;

    public static final int bg_back_surface_5dp = 2131165272;

    public static final int bg_back_surface_round = 2131165273;

    /**
     * Suffixes such as 5dp, 10dp, round and circle are only part of the name. The int value itself
     * encodes no size or shape.
     */
    public static final int bg_bottom_surface_10dp = 2131165275;

    public static final int bg_color_set = 2131165276;

    public static final int bg_container_5dp = 2131165277;

    public static final int bg_container_left = 2131165278;

    public static final int bg_container_round = 2131165279;

    public static final int bg_cover_5dp = 2131165280;

    public static final int bg_cover_circle = 2131165281;

    public static final int bg_cursor = 2131165282;

    public static final int bg_item_shadow = 2131165292;

    public static final int bg_list_surface_5dp = 2131165293;

    public static final int bg_main = 2131165294;

    public static final int bg_main_shadow = 2131165295;

    public static final int bg_on_back_border = 2131165296;

    public static final int bg_on_back_border_5dp = 2131165297;

    public static final int bg_on_surface_10dp = 2131165298;

    public static final int bg_open_vip = 2131165299;

    public static final int bg_pay = 2131165300;

    public static final int bg_pay_sure = 2131165301;

    public static final int bg_primary_5dp = 2131165302;

    public static final int bg_primary_border_5dp = 2131165303;

    public static final int bg_primary_category = 2131165304;

    public static final int bg_primary_circle = 2131165305;

    public static final int bg_progress = 2131165306;

    public static final int bg_resource = 2131165308;

    public static final int bg_right_primary = 2131165309;

    public static final int bg_select_surface_5dp = 2131165311;

    public static final int bg_surface_10dp = 2131165312;

    public static final int bg_surface_5dp = 2131165313;

    public static final int bg_surface_back_5dp = 2131165314;

    public static final int bg_surface_float = 2131165315;

    public static final int bg_surface_round = 2131165316;

    public static final int bg_transparent = 2131165317;

    public static final int bg_vip_card = 2131165318;

    public static final int bg_vip_left_line = 2131165319;

    public static final int bg_vip_right = 2131165320;

    public static final int bg_vip_right_line = 2131165321;

    public static final int bg_white_circle = 2131165322;

    public static final int ic_back = 2131165361;

    public static final int ic_check = 2131165368;

    public static final int ic_coin = 2131165370;

    public static final int ic_create_plugin = 2131165371;

    public static final int ic_download_line = 2131165372;

    public static final int ic_expand = 2131165373;

    /**
     * ic_eye_hide and ic_eye_show are two separate IDs, as are ic_hide_system/ic_show_system and
     * user_login_hide_pass/user_login_show_pass. Toggling between them means swapping which
     * constant is passed.
     */
    public static final int ic_eye_hide = 2131165374;

    public static final int ic_eye_show = 2131165375;

    public static final int ic_gold_coin = 2131165376;

    public static final int ic_hide_system = 2131165377;

    public static final int ic_history = 2131165378;

    public static final int ic_no_wave = 2131165382;

    public static final int ic_rank = 2131165386;

    public static final int ic_rank_1 = 2131165387;

    public static final int ic_refresh = 2131165388;

    public static final int ic_screen_toggle = 2131165390;

    public static final int ic_search = 2131165391;

    public static final int ic_set_2 = 2131165392;

    public static final int ic_set_arrow = 2131165393;

    public static final int ic_share = 2131165394;

    public static final int ic_show_system = 2131165395;

    public static final int ic_sound = 2131165396;

    public static final int ic_trash = 2131165399;

    public static final int ic_tts_speak = 2131165400;

    public static final int ic_video_course = 2131165401;

    public static final int ic_warn = 2131165402;

    public static final int ic_wave_style = 2131165403;

    public static final int ic_we_chat = 2131165404;

    public static final int ic_x = 2131165405;

    /**
     * part_ IDs are compared as plain ints. Two fields never share a value here, so an == test
     * against one of them is unambiguous.
     */
    public static final int part_barrage = 2131165428;

    public static final int part_bubble = 2131165429;

    public static final int part_effect = 2131165430;

    public static final int part_lottie = 2131165431;

    public static final int part_lyric = 2131165432;

    public static final int part_ring = 2131165433;

    public static final int part_scheme = 2131165434;

    public static final int part_sound = 2131165435;

    public static final int part_video = 2131165436;

    /**
     * pay_ali, pay_other and pay_we are plain drawable IDs. Nothing in them ties a drawable to any
     * payment behaviour.
     */
    public static final int pay_ali = 2131165437;

    public static final int pay_other = 2131165438;

    public static final int pay_we = 2131165439;

    public static final int pl_app = 2131165440;

    public static final int pl_avatar = 2131165441;

    public static final int pl_effect = 2131165442;

    public static final int pl_image = 2131165443;

    public static final int set_minus = 2131165444;

    public static final int set_plus = 2131165445;

    public static final int src_alpha = 2131165446;

    public static final int tab_history = 2131165447;

    public static final int tab_image = 2131165448;

    public static final int tab_main = 2131165449;

    public static final int tab_mine = 2131165450;

    public static final int tab_plugin = 2131165451;

    public static final int tab_resource = 2131165452;

    public static final int user_login_account = 2131165456;

    public static final int user_login_code = 2131165457;

    public static final int user_login_hide_pass = 2131165458;

    public static final int user_login_password = 2131165459;

    public static final int user_login_phone = 2131165460;

    public static final int user_login_show_pass = 2131165461;

    public static final int user_vip_right_cloud = 2131165462;

    public static final int user_vip_right_exchange = 2131165463;

    public static final int user_vip_right_more = 2131165464;

    public static final int user_vip_right_rules = 2131165465;

    public static final int vip_logo = 2131165466;

    public static final int vip_seal = 2131165467;

}
