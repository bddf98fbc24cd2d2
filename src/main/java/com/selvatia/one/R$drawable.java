/*
 * Copies 113 drawable resource IDs from R.drawable into public static final int fields of the same
 * names, grouped only by name order into prefixes such as bg_, ic_, part_, pay_, pl_, tab_, user_
 * and vip_. Nothing here computes a value: each field reads the R.drawable field it names, so the
 * two hold the same int. A drawable removed or renamed in R.drawable breaks compilation here until
 * the matching line changes. The private constructor and the final modifier keep the class a pure
 * holder of static constants.
 */
package com.selvatia.one;

public final class R$drawable {

    /**
     * Private and empty, so the class cannot be instantiated from outside; every member is static.
     */
    private R$drawable() {
    }

    /**
     * alpha_texture sorts ahead of the bg_ block because 'a' precedes 'b'; likewise src_alpha
     * lands between set_plus and tab_history, far from alpha_texture.
     */
    public static final int alpha_texture = R.drawable.alpha_texture;

    /**
     * The 46 bg_ fields run from here to bg_white_circle; within them digits sort before letters,
     * which is why bg_back_10dp comes before bg_back_3dp and bg_back_5dp.
     */
    public static final int bg_accent_5dp = R.drawable.bg_accent_5dp;

    public static final int bg_agree_check = R.drawable.bg_agree_check;

    public static final int bg_agree_normal = R.drawable.bg_agree_normal;

    public static final int bg_back_10dp = R.drawable.bg_back_10dp;

    public static final int bg_back_3dp = R.drawable.bg_back_3dp;

    public static final int bg_back_5dp = R.drawable.bg_back_5dp;

    public static final int bg_back_circle = R.drawable.bg_back_circle;

    public static final int bg_back_surface_5dp = R.drawable.bg_back_surface_5dp;

    public static final int bg_back_surface_round = R.drawable.bg_back_surface_round;

    public static final int bg_bottom_surface_10dp = R.drawable.bg_bottom_surface_10dp;

    public static final int bg_color_set = R.drawable.bg_color_set;

    public static final int bg_container_5dp = R.drawable.bg_container_5dp;

    public static final int bg_container_left = R.drawable.bg_container_left;

    public static final int bg_container_round = R.drawable.bg_container_round;

    public static final int bg_cover_5dp = R.drawable.bg_cover_5dp;

    public static final int bg_cover_circle = R.drawable.bg_cover_circle;

    public static final int bg_cursor = R.drawable.bg_cursor;

    public static final int bg_item_shadow = R.drawable.bg_item_shadow;

    public static final int bg_list_surface_5dp = R.drawable.bg_list_surface_5dp;

    public static final int bg_main = R.drawable.bg_main;

    public static final int bg_main_shadow = R.drawable.bg_main_shadow;

    public static final int bg_on_back_border = R.drawable.bg_on_back_border;

    public static final int bg_on_back_border_5dp = R.drawable.bg_on_back_border_5dp;

    public static final int bg_on_surface_10dp = R.drawable.bg_on_surface_10dp;

    public static final int bg_open_vip = R.drawable.bg_open_vip;

    public static final int bg_pay = R.drawable.bg_pay;

    public static final int bg_pay_sure = R.drawable.bg_pay_sure;

    public static final int bg_primary_5dp = R.drawable.bg_primary_5dp;

    public static final int bg_primary_border_5dp = R.drawable.bg_primary_border_5dp;

    public static final int bg_primary_category = R.drawable.bg_primary_category;

    public static final int bg_primary_circle = R.drawable.bg_primary_circle;

    public static final int bg_progress = R.drawable.bg_progress;

    public static final int bg_resource = R.drawable.bg_resource;

    public static final int bg_right_primary = R.drawable.bg_right_primary;

    public static final int bg_select_surface_5dp = R.drawable.bg_select_surface_5dp;

    public static final int bg_surface_10dp = R.drawable.bg_surface_10dp;

    public static final int bg_surface_5dp = R.drawable.bg_surface_5dp;

    public static final int bg_surface_back_5dp = R.drawable.bg_surface_back_5dp;

    public static final int bg_surface_float = R.drawable.bg_surface_float;

    public static final int bg_surface_round = R.drawable.bg_surface_round;

    public static final int bg_transparent = R.drawable.bg_transparent;

    public static final int bg_vip_card = R.drawable.bg_vip_card;

    public static final int bg_vip_left_line = R.drawable.bg_vip_left_line;

    public static final int bg_vip_right = R.drawable.bg_vip_right;

    public static final int bg_vip_right_line = R.drawable.bg_vip_right_line;

    public static final int bg_white_circle = R.drawable.bg_white_circle;

    /**
     * The 29 ic_ fields follow; ic_rank precedes ic_rank_1 because a name that is a prefix of a
     * longer one sorts first.
     */
    public static final int ic_back = R.drawable.ic_back;

    public static final int ic_check = R.drawable.ic_check;

    public static final int ic_coin = R.drawable.ic_coin;

    public static final int ic_create_plugin = R.drawable.ic_create_plugin;

    public static final int ic_download_line = R.drawable.ic_download_line;

    public static final int ic_expand = R.drawable.ic_expand;

    public static final int ic_eye_hide = R.drawable.ic_eye_hide;

    public static final int ic_eye_show = R.drawable.ic_eye_show;

    public static final int ic_gold_coin = R.drawable.ic_gold_coin;

    public static final int ic_hide_system = R.drawable.ic_hide_system;

    public static final int ic_history = R.drawable.ic_history;

    public static final int ic_no_wave = R.drawable.ic_no_wave;

    public static final int ic_rank = R.drawable.ic_rank;

    public static final int ic_rank_1 = R.drawable.ic_rank_1;

    public static final int ic_refresh = R.drawable.ic_refresh;

    public static final int ic_screen_toggle = R.drawable.ic_screen_toggle;

    public static final int ic_search = R.drawable.ic_search;

    public static final int ic_set_2 = R.drawable.ic_set_2;

    public static final int ic_set_arrow = R.drawable.ic_set_arrow;

    public static final int ic_share = R.drawable.ic_share;

    public static final int ic_show_system = R.drawable.ic_show_system;

    public static final int ic_sound = R.drawable.ic_sound;

    public static final int ic_trash = R.drawable.ic_trash;

    public static final int ic_tts_speak = R.drawable.ic_tts_speak;

    public static final int ic_video_course = R.drawable.ic_video_course;

    public static final int ic_warn = R.drawable.ic_warn;

    public static final int ic_wave_style = R.drawable.ic_wave_style;

    public static final int ic_we_chat = R.drawable.ic_we_chat;

    public static final int ic_x = R.drawable.ic_x;

    /**
     * Nine part_ fields; each is final, so its value is fixed once set, and code reading
     * R$drawable.part_video gets exactly the int in R.drawable.part_video.
     */
    public static final int part_barrage = R.drawable.part_barrage;

    public static final int part_bubble = R.drawable.part_bubble;

    public static final int part_effect = R.drawable.part_effect;

    public static final int part_lottie = R.drawable.part_lottie;

    public static final int part_lyric = R.drawable.part_lyric;

    public static final int part_ring = R.drawable.part_ring;

    public static final int part_scheme = R.drawable.part_scheme;

    public static final int part_sound = R.drawable.part_sound;

    public static final int part_video = R.drawable.part_video;

    /**
     * For the pay_ and pl_ entries, as for all others, R$drawable.pay_ali and R.drawable.pay_ali
     * compare equal, so code may pass either where a drawable ID int is expected.
     */
    public static final int pay_ali = R.drawable.pay_ali;

    public static final int pay_other = R.drawable.pay_other;

    public static final int pay_we = R.drawable.pay_we;

    public static final int pl_app = R.drawable.pl_app;

    public static final int pl_avatar = R.drawable.pl_avatar;

    public static final int pl_effect = R.drawable.pl_effect;

    public static final int pl_image = R.drawable.pl_image;

    /**
     * set_minus sorts before set_plus because 'm' precedes 'p'; both simply copy their R.drawable
     * counterparts.
     */
    public static final int set_minus = R.drawable.set_minus;

    public static final int set_plus = R.drawable.set_plus;

    public static final int src_alpha = R.drawable.src_alpha;

    /**
     * The six tab_ fields are ordered history, image, main, mine, plugin, resource by name alone;
     * their position in this class has no effect on their values.
     */
    public static final int tab_history = R.drawable.tab_history;

    public static final int tab_image = R.drawable.tab_image;

    public static final int tab_main = R.drawable.tab_main;

    public static final int tab_mine = R.drawable.tab_mine;

    public static final int tab_plugin = R.drawable.tab_plugin;

    public static final int tab_resource = R.drawable.tab_resource;

    /**
     * Ten user_ fields follow: six user_login_ entries, then four user_vip_right_ entries, still
     * in name order.
     */
    public static final int user_login_account = R.drawable.user_login_account;

    public static final int user_login_code = R.drawable.user_login_code;

    public static final int user_login_hide_pass = R.drawable.user_login_hide_pass;

    public static final int user_login_password = R.drawable.user_login_password;

    public static final int user_login_phone = R.drawable.user_login_phone;

    public static final int user_login_show_pass = R.drawable.user_login_show_pass;

    public static final int user_vip_right_cloud = R.drawable.user_vip_right_cloud;

    public static final int user_vip_right_exchange = R.drawable.user_vip_right_exchange;

    public static final int user_vip_right_more = R.drawable.user_vip_right_more;

    public static final int user_vip_right_rules = R.drawable.user_vip_right_rules;

    /**
     * The last two fields, vip_logo and vip_seal, close the list; adding a new drawable in name
     * order keeps each prefix group contiguous.
     */
    public static final int vip_logo = R.drawable.vip_logo;

    public static final int vip_seal = R.drawable.vip_seal;

}
