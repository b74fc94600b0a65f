package com.belrenor.sdk;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        /** Color */
        public static int sdm_color_40000000 = 2131100609;

        /** Color */
        public static int sdm_color_73000000 = 2131100610;

        /** Color */
        public static int sdm_color_99000000 = 2131100611;

        /** Color */
        public static int sdm_color_999999 = 2131100612;

        /** Color */
        public static int sdm_color_cccccc = 2131100613;

        /** Color */
        public static int sdm_color_confirm_dialog_continue = 2131100614;

        /** Color */
        public static int sdm_color_confirm_dialog_line = 2131100615;

        /** Color */
        public static int sdm_color_cta_text = 2131100616;

        /** Color */
        public static int sdm_color_d9ffffff = 2131100617;

        /** Color */
        public static int sdm_color_ff000000 = 2131100618;

        /** Color */
        public static int sdm_color_red_packet_glod = 2131100619;

        /** Color */
        public static int sdm_color_red_packet_glod2 = 2131100620;

        /** Color */
        public static int sdm_color_reload_button = 2131100621;

        /** Color */
        public static int sdm_color_spread = 2131100622;

        /** Color */
        public static int sdm_confirm_dialog_0244e5 = 2131100623;

        /** Color */
        public static int sdm_confirm_dialog_cccccc = 2131100624;

        /** Color */
        public static int sdm_confirm_dialog_d8d8d8 = 2131100625;

        /** Color */
        public static int sdm_confirm_dialog_d9000000 = 2131100626;

        /** Color */
        public static int sdm_dailog_background_color = 2131100627;

        /** Color */
        public static int sdm_splash_background_color = 2131100628;

        /** Color */
        public static int sdm_splash_cta_color_single = 2131100629;
    }

    public static final class dimen {
        private dimen() {}

        /** Dimension */
        public static int sdm_confirm_dialog_btn_height = 2131166364;

        /** Dimension */
        public static int sdm_confirm_dialog_margin = 2131166365;

        /** Dimension */
        public static int sdm_confirm_dialog_text_size_large = 2131166366;

        /** Dimension */
        public static int sdm_confirm_dialog_text_size_normal = 2131166367;

        /** Dimension */
        public static int sdm_myoffer_ad_choice_margin_bottom = 2131166368;

        /** Dimension */
        public static int sdm_myoffer_ad_choice_margin_right = 2131166369;

        /** Dimension */
        public static int sdm_myoffer_ad_choice_margin_right_media_view = 2131166370;

        /** Dimension */
        public static int sdm_myoffer_banner_ad_logo_height = 2131166371;

        /** Dimension */
        public static int sdm_myoffer_banner_ad_logo_height_l = 2131166372;

        /** Dimension */
        public static int sdm_myoffer_banner_ad_logo_height_s = 2131166373;

        /** Dimension */
        public static int sdm_myoffer_banner_ad_logo_height_xs = 2131166374;

        /** Dimension */
        public static int sdm_myoffer_banner_ad_logo_width = 2131166375;

        /** Dimension */
        public static int sdm_myoffer_banner_ad_logo_width_l = 2131166376;

        /** Dimension */
        public static int sdm_myoffer_banner_ad_logo_width_s = 2131166377;

        /** Dimension */
        public static int sdm_myoffer_banner_ad_logo_width_xs = 2131166378;

        /** Dimension */
        public static int sdm_myoffer_half_screen_button_size = 2131166379;

        /** Dimension */
        public static int sdm_myoffer_half_screen_desc_size_landscape = 2131166380;

        /** Dimension */
        public static int sdm_myoffer_half_screen_desc_size_portrait = 2131166381;

        /** Dimension */
        public static int sdm_myoffer_half_screen_feedback_button_padding_left_right = 2131166382;

        /** Dimension */
        public static int sdm_myoffer_half_screen_feedback_button_padding_top_bottom = 2131166383;

        /** Dimension */
        public static int sdm_myoffer_half_screen_icon_size = 2131166384;

        /** Dimension */
        public static int sdm_myoffer_half_screen_title_size_landscape = 2131166385;

        /** Dimension */
        public static int sdm_myoffer_half_screen_title_size_portrait = 2131166386;

        /** Dimension */
        public static int sdm_myoffer_landscape_banner_cta_max_width = 2131166387;

        /** Dimension */
        public static int sdm_myoffer_landscape_banner_cta_padding_horizontal = 2131166388;

        /** Dimension */
        public static int sdm_myoffer_normal_ad_logo_height = 2131166389;

        /** Dimension */
        public static int sdm_myoffer_normal_ad_logo_width = 2131166390;

        /** Dimension */
        public static int sdm_myoffer_panel_text_size_large = 2131166391;

        /** Dimension */
        public static int sdm_myoffer_panel_text_size_middle = 2131166392;

        /** Dimension */
        public static int sdm_myoffer_panel_text_size_small = 2131166393;

        /** Dimension */
        public static int sdm_myoffer_splash_cta_height = 2131166394;

        /** Dimension */
        public static int sdm_myoffer_splash_cta_padding_horizontal = 2131166395;

        /** Dimension */
        public static int sdm_myoffer_splash_cta_padding_horizontal_v2 = 2131166396;

        /** Dimension */
        public static int sdm_myoffer_splash_cta_text_size = 2131166397;

        /** Dimension */
        public static int sdm_myoffer_spread_max_distance_large = 2131166398;

        /** Dimension */
        public static int sdm_myoffer_spread_max_distance_normal = 2131166399;

        /** Dimension */
        public static int sdm_myoffer_template_margin_bottom = 2131166400;

        /** Dimension */
        public static int sdm_myoffer_template_margin_white = 2131166401;
    }

    public static final class drawable {
        private drawable() {}

        /** Drawable */
        public static int sdm_browser_close_icon = 2131231721;

        /** Drawable */
        public static int sdm_browser_left_icon = 2131231722;

        /** Drawable */
        public static int sdm_browser_refresh_icon = 2131231723;

        /** Drawable */
        public static int sdm_browser_right_icon = 2131231724;

        /** Drawable */
        public static int sdm_browser_unleft_icon = 2131231725;

        /** Drawable */
        public static int sdm_browser_unright_icon = 2131231726;

        /** Drawable */
        public static int sdm_confirm_dialog_btn_cta = 2131231727;

        /** Drawable */
        public static int sdm_core_blue_corner_button_bg = 2131231728;

        /** Drawable */
        public static int sdm_core_icon_close = 2131231729;

        /** Drawable */
        public static int sdm_core_loading = 2131231730;

        /** Drawable */
        public static int sdm_core_warn_icon = 2131231731;

        /** Drawable */
        public static int sdm_myoffer_ad_logo = 2131231732;

        /** Drawable */
        public static int sdm_myoffer_ad_logo_default = 2131231733;

        /** Drawable */
        public static int sdm_myoffer_arrow_down_v2 = 2131231734;

        /** Drawable */
        public static int sdm_myoffer_arrow_up = 2131231735;

        /** Drawable */
        public static int sdm_myoffer_banner_close = 2131231736;

        /** Drawable */
        public static int sdm_myoffer_base_close_icon = 2131231737;

        /** Drawable */
        public static int sdm_myoffer_base_skip_icon = 2131231738;

        /** Drawable */
        public static int sdm_myoffer_bg_ambience_border = 2131231739;

        /** Drawable */
        public static int sdm_myoffer_bg_banner = 2131231740;

        /** Drawable */
        public static int sdm_myoffer_bg_banner_ad_choice = 2131231741;

        /** Drawable */
        public static int sdm_myoffer_bg_banner_native = 2131231742;

        /** Drawable */
        public static int sdm_myoffer_bg_bottom_banner = 2131231743;

        /** Drawable */
        public static int sdm_myoffer_bg_btn_cta_banner = 2131231744;

        /** Drawable */
        public static int sdm_myoffer_bg_btn_cta_banner_radius_24 = 2131231745;

        /** Drawable */
        public static int sdm_myoffer_bg_btn_player_action_36 = 2131231746;

        /** Drawable */
        public static int sdm_myoffer_bg_button_radius_12 = 2131231747;

        /** Drawable */
        public static int sdm_myoffer_bg_button_round_border_white = 2131231748;

        /** Drawable */
        public static int sdm_myoffer_bg_circle_white = 2131231749;

        /** Drawable */
        public static int sdm_myoffer_bg_feedback_button = 2131231750;

        /** Drawable */
        public static int sdm_myoffer_bg_feedback_dialog = 2131231751;

        /** Drawable */
        public static int sdm_myoffer_bg_feedback_submit = 2131231752;

        /** Drawable */
        public static int sdm_myoffer_bg_feedback_submit_normal = 2131231753;

        /** Drawable */
        public static int sdm_myoffer_bg_feedback_submit_pressed = 2131231754;

        /** Drawable */
        public static int sdm_myoffer_bg_feedback_textview = 2131231755;

        /** Drawable */
        public static int sdm_myoffer_bg_feedback_textview_color = 2131231756;

        /** Drawable */
        public static int sdm_myoffer_bg_feedback_textview_cta_color = 2131231757;

        /** Drawable */
        public static int sdm_myoffer_bg_feedback_textview_normal = 2131231758;

        /** Drawable */
        public static int sdm_myoffer_bg_feedback_textview_pressed = 2131231759;

        /** Drawable */
        public static int sdm_myoffer_bg_red_radius_4 = 2131231760;

        /** Drawable */
        public static int sdm_myoffer_bg_shake_border_thumb = 2131231761;

        /** Drawable */
        public static int sdm_myoffer_bg_shake_native_border_thumb = 2131231762;

        /** Drawable */
        public static int sdm_myoffer_bg_shake_thumb_hint = 2131231763;

        /** Drawable */
        public static int sdm_myoffer_bg_single_pic_splash_shake = 2131231764;

        /** Drawable */
        public static int sdm_myoffer_bg_splash_bottom = 2131231765;

        /** Drawable */
        public static int sdm_myoffer_bg_splash_card_bottom = 2131231766;

        /** Drawable */
        public static int sdm_myoffer_bg_splash_card_cta = 2131231767;

        /** Drawable */
        public static int sdm_myoffer_bg_splash_card_top = 2131231768;

        /** Drawable */
        public static int sdm_myoffer_bg_white_radius_14 = 2131231769;

        /** Drawable */
        public static int sdm_myoffer_close_icon = 2131231770;

        /** Drawable */
        public static int sdm_myoffer_dash_white_line = 2131231771;

        /** Drawable */
        public static int sdm_myoffer_feedback_dialog_close = 2131231772;

        /** Drawable */
        public static int sdm_myoffer_feedback_icon = 2131231773;

        /** Drawable */
        public static int sdm_myoffer_finger_white_v1 = 2131231774;

        /** Drawable */
        public static int sdm_myoffer_g2c_fullori_bg = 2131231775;

        /** Drawable */
        public static int sdm_myoffer_g2c_fullori_corner_bg = 2131231776;

        /** Drawable */
        public static int sdm_myoffer_g2c_fullori_finger = 2131231777;

        /** Drawable */
        public static int sdm_myoffer_g2c_gesture_arrow = 2131231778;

        /** Drawable */
        public static int sdm_myoffer_g2c_gesture_bg = 2131231779;

        /** Drawable */
        public static int sdm_myoffer_g2c_gift_chop = 2131231780;

        /** Drawable */
        public static int sdm_myoffer_g2c_jump_confirm_bg = 2131231781;

        /** Drawable */
        public static int sdm_myoffer_g2c_jump_confirm_cta_bg = 2131231782;

        /** Drawable */
        public static int sdm_myoffer_g2c_lucky_bag_arrow = 2131231783;

        /** Drawable */
        public static int sdm_myoffer_g2c_lucky_bag_mask = 2131231784;

        /** Drawable */
        public static int sdm_myoffer_g2c_question_dialog_bg = 2131231785;

        /** Drawable */
        public static int sdm_myoffer_g2c_question_dialog_cta_bg = 2131231786;

        /** Drawable */
        public static int sdm_myoffer_g2c_seek_bar_bg = 2131231787;

        /** Drawable */
        public static int sdm_myoffer_g2c_slide_finger = 2131231788;

        /** Drawable */
        public static int sdm_myoffer_g2c_white_line = 2131231789;

        /** Drawable */
        public static int sdm_myoffer_g2c_white_line_2 = 2131231790;

        /** Drawable */
        public static int sdm_myoffer_g2c_white_point = 2131231791;

        /** Drawable */
        public static int sdm_myoffer_half_screen_bg_feedback_normal = 2131231792;

        /** Drawable */
        public static int sdm_myoffer_half_screen_bg_feedback_pressed = 2131231793;

        /** Drawable */
        public static int sdm_myoffer_icon_close_with_border = 2131231794;

        /** Drawable */
        public static int sdm_myoffer_icon_red_packet = 2131231795;

        /** Drawable */
        public static int sdm_myoffer_invalid_button_shape = 2131231796;

        /** Drawable */
        public static int sdm_myoffer_invalid_button_shape_radius_24 = 2131231797;

        /** Drawable */
        public static int sdm_myoffer_left_white_arrow = 2131231798;

        /** Drawable */
        public static int sdm_myoffer_letter_bottom = 2131231799;

        /** Drawable */
        public static int sdm_myoffer_loading = 2131231800;

        /** Drawable */
        public static int sdm_myoffer_mask_half_shadow_bg = 2131231801;

        /** Drawable */
        public static int sdm_myoffer_native_bg_desc = 2131231802;

        /** Drawable */
        public static int sdm_myoffer_open_icon_gold = 2131231803;

        /** Drawable */
        public static int sdm_myoffer_panel_textview_2 = 2131231804;

        /** Drawable */
        public static int sdm_myoffer_panel_textview_banner = 2131231805;

        /** Drawable */
        public static int sdm_myoffer_player_fail = 2131231806;

        /** Drawable */
        public static int sdm_myoffer_player_replay = 2131231807;

        /** Drawable */
        public static int sdm_myoffer_player_resume = 2131231808;

        /** Drawable */
        public static int sdm_myoffer_red_packet_bottom_half = 2131231809;

        /** Drawable */
        public static int sdm_myoffer_red_packet_cta_button = 2131231810;

        /** Drawable */
        public static int sdm_myoffer_red_packet_ec_bottom = 2131231811;

        /** Drawable */
        public static int sdm_myoffer_red_packet_ec_icon = 2131231812;

        /** Drawable */
        public static int sdm_myoffer_red_packet_frame1 = 2131231813;

        /** Drawable */
        public static int sdm_myoffer_red_packet_frame2 = 2131231814;

        /** Drawable */
        public static int sdm_myoffer_red_packet_frame3 = 2131231815;

        /** Drawable */
        public static int sdm_myoffer_red_packet_frame4 = 2131231816;

        /** Drawable */
        public static int sdm_myoffer_red_packet_frame5 = 2131231817;

        /** Drawable */
        public static int sdm_myoffer_red_packet_frame6 = 2131231818;

        /** Drawable */
        public static int sdm_myoffer_red_packet_receive_page_top = 2131231819;

        /** Drawable */
        public static int sdm_myoffer_reward_icon = 2131231820;

        /** Drawable */
        public static int sdm_myoffer_right_arrow = 2131231821;

        /** Drawable */
        public static int sdm_myoffer_rp_second_endcard_bg = 2131231822;

        /** Drawable */
        public static int sdm_myoffer_second_endcard_bg = 2131231823;

        /** Drawable */
        public static int sdm_myoffer_seek_bar_icon = 2131231824;

        /** Drawable */
        public static int sdm_myoffer_shake_icon = 2131231825;

        /** Drawable */
        public static int sdm_myoffer_skip_icon = 2131231826;

        /** Drawable */
        public static int sdm_myoffer_slide_up_arrow_1 = 2131231827;

        /** Drawable */
        public static int sdm_myoffer_slide_up_arrow_2 = 2131231828;

        /** Drawable */
        public static int sdm_myoffer_slide_up_arrow_3 = 2131231829;

        /** Drawable */
        public static int sdm_myoffer_splash_ad_label_bg = 2131231830;

        /** Drawable */
        public static int sdm_myoffer_splash_bg_info = 2131231831;

        /** Drawable */
        public static int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem = 2131231832;

        /** Drawable */
        public static int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem_minor = 2131231833;

        /** Drawable */
        public static int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem_minor_white = 2131231834;

        /** Drawable */
        public static int sdm_myoffer_splash_bg_rectangle_btn_cta_close_minor = 2131231835;

        /** Drawable */
        public static int sdm_myoffer_splash_bg_rectangle_btn_cta_close_minor_active = 2131231836;

        /** Drawable */
        public static int sdm_myoffer_splash_bg_shake_hint_text = 2131231837;

        /** Drawable */
        public static int sdm_myoffer_splash_bg_skip = 2131231838;

        /** Drawable */
        public static int sdm_myoffer_splash_star = 2131231839;

        /** Drawable */
        public static int sdm_myoffer_splash_star_gray = 2131231840;

        /** Drawable */
        public static int sdm_myoffer_video_mute_icon = 2131231841;

        /** Drawable */
        public static int sdm_myoffer_video_mute_icon_s = 2131231842;

        /** Drawable */
        public static int sdm_myoffer_video_mute_v2 = 2131231843;

        /** Drawable */
        public static int sdm_myoffer_video_no_mute_v2 = 2131231844;

        /** Drawable */
        public static int sdm_myoffer_webview_bg_reload_button = 2131231845;

        /** Drawable */
        public static int sdm_myoffer_webview_reload_icon = 2131231846;

        /** Drawable */
        public static int sdm_player_view_placeholder_icon = 2131231847;

        /** Drawable */
        public static int sdm_reward_tips_icon = 2131231848;

        /** Drawable */
        public static int sdm_reward_tips_icon_check = 2131231849;
    }

    public static final class id {
        private id() {}

        /** View ID */
        public static int sdm_base_media_ad_close = 2131363692;

        /** View ID */
        public static int sdm_base_media_view_content = 2131363693;

        /** View ID */
        public static int sdm_confirm_dialog_center_line = 2131363694;

        /** View ID */
        public static int sdm_confirm_dialog_center_line2 = 2131363695;

        /** View ID */
        public static int sdm_confirm_dialog_container = 2131363696;

        /** View ID */
        public static int sdm_confirm_dialog_desc = 2131363697;

        /** View ID */
        public static int sdm_confirm_dialog_download_now = 2131363698;

        /** View ID */
        public static int sdm_confirm_dialog_give_up = 2131363699;

        /** View ID */
        public static int sdm_confirm_dialog_icon = 2131363700;

        /** View ID */
        public static int sdm_confirm_dialog_permission_manage = 2131363701;

        /** View ID */
        public static int sdm_confirm_dialog_privacy_agreement = 2131363702;

        /** View ID */
        public static int sdm_confirm_dialog_publisher_name = 2131363703;

        /** View ID */
        public static int sdm_confirm_dialog_title = 2131363704;

        /** View ID */
        public static int sdm_confirm_dialog_version_name = 2131363705;

        /** View ID */
        public static int sdm_iv_left = 2131363706;

        /** View ID */
        public static int sdm_iv_left_01 = 2131363707;

        /** View ID */
        public static int sdm_iv_left_02 = 2131363708;

        /** View ID */
        public static int sdm_iv_left_03 = 2131363709;

        /** View ID */
        public static int sdm_iv_left_04 = 2131363710;

        /** View ID */
        public static int sdm_iv_left_bottom = 2131363711;

        /** View ID */
        public static int sdm_iv_left_top = 2131363712;

        /** View ID */
        public static int sdm_iv_right_01 = 2131363713;

        /** View ID */
        public static int sdm_iv_right_02 = 2131363714;

        /** View ID */
        public static int sdm_iv_right_03 = 2131363715;

        /** View ID */
        public static int sdm_iv_right_bottom = 2131363716;

        /** View ID */
        public static int sdm_iv_right_top = 2131363717;

        /** View ID */
        public static int sdm_ll_title_desc = 2131363718;

        /** View ID */
        public static int sdm_myoffer_ad_lable = 2131363719;

        /** View ID */
        public static int sdm_myoffer_ad_local_logo = 2131363720;

        /** View ID */
        public static int sdm_myoffer_ad_logo = 2131363721;

        /** View ID */
        public static int sdm_myoffer_ad_logo_container = 2131363722;

        /** View ID */
        public static int sdm_myoffer_banner_ad_desc = 2131363723;

        /** View ID */
        public static int sdm_myoffer_banner_ad_from = 2131363724;

        /** View ID */
        public static int sdm_myoffer_banner_ad_install_btn = 2131363725;

        /** View ID */
        public static int sdm_myoffer_banner_ad_install_btn_container = 2131363726;

        /** View ID */
        public static int sdm_myoffer_banner_ad_logo_container = 2131363727;

        /** View ID */
        public static int sdm_myoffer_banner_ad_title = 2131363728;

        /** View ID */
        public static int sdm_myoffer_banner_center_line = 2131363729;

        /** View ID */
        public static int sdm_myoffer_banner_center_line2 = 2131363730;

        /** View ID */
        public static int sdm_myoffer_banner_close = 2131363731;

        /** View ID */
        public static int sdm_myoffer_banner_desc = 2131363732;

        /** View ID */
        public static int sdm_myoffer_banner_icon = 2131363733;

        /** View ID */
        public static int sdm_myoffer_banner_icon_container = 2131363734;

        /** View ID */
        public static int sdm_myoffer_banner_root = 2131363735;

        /** View ID */
        public static int sdm_myoffer_banner_self_ad_logo = 2131363736;

        /** View ID */
        public static int sdm_myoffer_banner_self_ad_logo_label = 2131363737;

        /** View ID */
        public static int sdm_myoffer_banner_template_view = 2131363738;

        /** View ID */
        public static int sdm_myoffer_banner_view_for_anim_player_id = 2131363739;

        /** View ID */
        public static int sdm_myoffer_banner_view_id = 2131363740;

        /** View ID */
        public static int sdm_myoffer_banner_web = 2131363741;

        /** View ID */
        public static int sdm_myoffer_btn_close_ch_id = 2131363742;

        /** View ID */
        public static int sdm_myoffer_btn_close_header_view_id = 2131363743;

        /** View ID */
        public static int sdm_myoffer_btn_close_id = 2131363744;

        /** View ID */
        public static int sdm_myoffer_btn_countdown_close_id = 2131363745;

        /** View ID */
        public static int sdm_myoffer_btn_mute_id = 2131363746;

        /** View ID */
        public static int sdm_myoffer_button_group = 2131363747;

        /** View ID */
        public static int sdm_myoffer_center_line = 2131363748;

        /** View ID */
        public static int sdm_myoffer_center_line1 = 2131363749;

        /** View ID */
        public static int sdm_myoffer_center_line2 = 2131363750;

        /** View ID */
        public static int sdm_myoffer_center_line3 = 2131363751;

        /** View ID */
        public static int sdm_myoffer_confirm_continue = 2131363752;

        /** View ID */
        public static int sdm_myoffer_confirm_give_up = 2131363753;

        /** View ID */
        public static int sdm_myoffer_confirm_line_1 = 2131363754;

        /** View ID */
        public static int sdm_myoffer_confirm_line_2 = 2131363755;

        /** View ID */
        public static int sdm_myoffer_confirm_msg = 2131363756;

        /** View ID */
        public static int sdm_myoffer_count_down_view_id = 2131363757;

        /** View ID */
        public static int sdm_myoffer_cta_button_major = 2131363758;

        /** View ID */
        public static int sdm_myoffer_cta_button_minor = 2131363759;

        /** View ID */
        public static int sdm_myoffer_disclaimer = 2131363760;

        /** View ID */
        public static int sdm_myoffer_end_card_id = 2131363761;

        /** View ID */
        public static int sdm_myoffer_feedback_container = 2131363762;

        /** View ID */
        public static int sdm_myoffer_feedback_et = 2131363763;

        /** View ID */
        public static int sdm_myoffer_feedback_iv_close = 2131363764;

        /** View ID */
        public static int sdm_myoffer_feedback_ll_abnormal = 2131363765;

        /** View ID */
        public static int sdm_myoffer_feedback_ll_id = 2131363766;

        /** View ID */
        public static int sdm_myoffer_feedback_ll_nobg_id = 2131363767;

        /** View ID */
        public static int sdm_myoffer_feedback_ll_report_ad_1 = 2131363768;

        /** View ID */
        public static int sdm_myoffer_feedback_ll_report_ad_2 = 2131363769;

        /** View ID */
        public static int sdm_myoffer_feedback_privacy_web_container = 2131363770;

        /** View ID */
        public static int sdm_myoffer_feedback_tv_1 = 2131363771;

        /** View ID */
        public static int sdm_myoffer_feedback_tv_2 = 2131363772;

        /** View ID */
        public static int sdm_myoffer_feedback_tv_3 = 2131363773;

        /** View ID */
        public static int sdm_myoffer_feedback_tv_4 = 2131363774;

        /** View ID */
        public static int sdm_myoffer_feedback_tv_5 = 2131363775;

        /** View ID */
        public static int sdm_myoffer_feedback_tv_6 = 2131363776;

        /** View ID */
        public static int sdm_myoffer_feedback_tv_7 = 2131363777;

        /** View ID */
        public static int sdm_myoffer_feedback_tv_8 = 2131363778;

        /** View ID */
        public static int sdm_myoffer_feedback_tv_9 = 2131363779;

        /** View ID */
        public static int sdm_myoffer_feedback_tv_abnormal = 2131363780;

        /** View ID */
        public static int sdm_myoffer_feedback_tv_commit = 2131363781;

        /** View ID */
        public static int sdm_myoffer_feedback_tv_other_suggestion = 2131363782;

        /** View ID */
        public static int sdm_myoffer_feedback_tv_report_ad = 2131363783;

        /** View ID */
        public static int sdm_myoffer_feedback_tv_title = 2131363784;

        /** View ID */
        public static int sdm_myoffer_fl_invalid_btn = 2131363785;

        /** View ID */
        public static int sdm_myoffer_four_element_container = 2131363786;

        /** View ID */
        public static int sdm_myoffer_four_element_container_bg = 2131363787;

        /** View ID */
        public static int sdm_myoffer_four_element_container_subinfo = 2131363788;

        /** View ID */
        public static int sdm_myoffer_full_screen_top_banner_cta = 2131363789;

        /** View ID */
        public static int sdm_myoffer_full_screen_top_banner_desc = 2131363790;

        /** View ID */
        public static int sdm_myoffer_full_screen_top_banner_icon = 2131363791;

        /** View ID */
        public static int sdm_myoffer_full_screen_top_banner_title = 2131363792;

        /** View ID */
        public static int sdm_myoffer_full_screen_view_id = 2131363793;

        /** View ID */
        public static int sdm_myoffer_function_manage = 2131363794;

        /** View ID */
        public static int sdm_myoffer_g2c_click_text = 2131363795;

        /** View ID */
        public static int sdm_myoffer_g2c_ct_cta = 2131363796;

        /** View ID */
        public static int sdm_myoffer_g2c_ct_min = 2131363797;

        /** View ID */
        public static int sdm_myoffer_g2c_ct_sec = 2131363798;

        /** View ID */
        public static int sdm_myoffer_g2c_fullori_bg = 2131363799;

        /** View ID */
        public static int sdm_myoffer_g2c_fullori_container = 2131363800;

        /** View ID */
        public static int sdm_myoffer_g2c_fullori_finger = 2131363801;

        /** View ID */
        public static int sdm_myoffer_g2c_fullori_text = 2131363802;

        /** View ID */
        public static int sdm_myoffer_g2c_gift_chop = 2131363803;

        /** View ID */
        public static int sdm_myoffer_g2c_gift_group = 2131363804;

        /** View ID */
        public static int sdm_myoffer_g2c_hint_text = 2131363805;

        /** View ID */
        public static int sdm_myoffer_g2c_item_close_iv = 2131363806;

        /** View ID */
        public static int sdm_myoffer_g2c_item_container = 2131363807;

        /** View ID */
        public static int sdm_myoffer_g2c_item_finger = 2131363808;

        /** View ID */
        public static int sdm_myoffer_g2c_item_g2c_finger = 2131363809;

        /** View ID */
        public static int sdm_myoffer_g2c_item_g2c_fingerview = 2131363810;

        /** View ID */
        public static int sdm_myoffer_g2c_item_gift_icon = 2131363811;

        /** View ID */
        public static int sdm_myoffer_g2c_item_line = 2131363812;

        /** View ID */
        public static int sdm_myoffer_g2c_item_lucky_bag_icon = 2131363813;

        /** View ID */
        public static int sdm_myoffer_g2c_item_lucky_bag_iv = 2131363814;

        /** View ID */
        public static int sdm_myoffer_g2c_item_lucky_bag_mask_iv = 2131363815;

        /** View ID */
        public static int sdm_myoffer_g2c_item_point = 2131363816;

        /** View ID */
        public static int sdm_myoffer_g2c_item_ribbon = 2131363817;

        /** View ID */
        public static int sdm_myoffer_g2c_jump_confirm_ignore = 2131363818;

        /** View ID */
        public static int sdm_myoffer_g2c_picvertify = 2131363819;

        /** View ID */
        public static int sdm_myoffer_g2c_picvertify_seekbar = 2131363820;

        /** View ID */
        public static int sdm_myoffer_g2c_question_answer1 = 2131363821;

        /** View ID */
        public static int sdm_myoffer_g2c_question_answer2 = 2131363822;

        /** View ID */
        public static int sdm_myoffer_g2c_question_title = 2131363823;

        /** View ID */
        public static int sdm_myoffer_g2c_slide_finger = 2131363824;

        /** View ID */
        public static int sdm_myoffer_g2c_slide_hint = 2131363825;

        /** View ID */
        public static int sdm_myoffer_g2c_white_line = 2131363826;

        /** View ID */
        public static int sdm_myoffer_guide2click_container = 2131363827;

        /** View ID */
        public static int sdm_myoffer_guide2click_mask = 2131363828;

        /** View ID */
        public static int sdm_myoffer_guide_to_click_finger = 2131363829;

        /** View ID */
        public static int sdm_myoffer_guide_to_click_hint = 2131363830;

        /** View ID */
        public static int sdm_myoffer_half_screen_view_id = 2131363831;

        /** View ID */
        public static int sdm_myoffer_header_panel_view_id = 2131363832;

        /** View ID */
        public static int sdm_myoffer_img_red_packet_header = 2131363833;

        /** View ID */
        public static int sdm_myoffer_include_4_element = 2131363834;

        /** View ID */
        public static int sdm_myoffer_include_invalid_button_full_screen = 2131363835;

        /** View ID */
        public static int sdm_myoffer_inctask_answer_hint = 2131363836;

        /** View ID */
        public static int sdm_myoffer_inctask_answer_right = 2131363837;

        /** View ID */
        public static int sdm_myoffer_inctask_answer_wrong = 2131363838;

        /** View ID */
        public static int sdm_myoffer_inctask_close_view = 2131363839;

        /** View ID */
        public static int sdm_myoffer_inctask_container = 2131363840;

        /** View ID */
        public static int sdm_myoffer_inctask_cta = 2131363841;

        /** View ID */
        public static int sdm_myoffer_inctask_desc = 2131363842;

        /** View ID */
        public static int sdm_myoffer_inctask_icon = 2131363843;

        /** View ID */
        public static int sdm_myoffer_inctask_right_hint = 2131363844;

        /** View ID */
        public static int sdm_myoffer_inctask_subtitle = 2131363845;

        /** View ID */
        public static int sdm_myoffer_inctask_title = 2131363846;

        /** View ID */
        public static int sdm_myoffer_invalid_btn = 2131363847;

        /** View ID */
        public static int sdm_myoffer_iv_banner_icon = 2131363848;

        /** View ID */
        public static int sdm_myoffer_letter_icon = 2131363849;

        /** View ID */
        public static int sdm_myoffer_letter_top = 2131363850;

        /** View ID */
        public static int sdm_myoffer_ll_ad_mute = 2131363851;

        /** View ID */
        public static int sdm_myoffer_ll_jump_confirm_container = 2131363852;

        /** View ID */
        public static int sdm_myoffer_ll_red_packet_price = 2131363853;

        /** View ID */
        public static int sdm_myoffer_ll_title_desc_container = 2131363854;

        /** View ID */
        public static int sdm_myoffer_ll_top_content = 2131363855;

        /** View ID */
        public static int sdm_myoffer_loading_id = 2131363856;

        /** View ID */
        public static int sdm_myoffer_main_resouce_container = 2131363857;

        /** View ID */
        public static int sdm_myoffer_media_ad_bg_blur = 2131363858;

        /** View ID */
        public static int sdm_myoffer_media_ad_container = 2131363859;

        /** View ID */
        public static int sdm_myoffer_media_ad_cta = 2131363860;

        /** View ID */
        public static int sdm_myoffer_media_ad_cta_container = 2131363861;

        /** View ID */
        public static int sdm_myoffer_media_ad_icon = 2131363862;

        /** View ID */
        public static int sdm_myoffer_media_ad_main_image = 2131363863;

        /** View ID */
        public static int sdm_myoffer_media_ad_main_image_container = 2131363864;

        /** View ID */
        public static int sdm_myoffer_media_ad_simple_player_view_no_g2c = 2131363865;

        /** View ID */
        public static int sdm_myoffer_media_ad_video_player = 2131363866;

        /** View ID */
        public static int sdm_myoffer_panel_cta_layout = 2131363867;

        /** View ID */
        public static int sdm_myoffer_panel_view_blank = 2131363868;

        /** View ID */
        public static int sdm_myoffer_permission_manage = 2131363869;

        /** View ID */
        public static int sdm_myoffer_player_view_container_id = 2131363870;

        /** View ID */
        public static int sdm_myoffer_player_view_cover_icon_id = 2131363871;

        /** View ID */
        public static int sdm_myoffer_player_view_cover_img_id = 2131363872;

        /** View ID */
        public static int sdm_myoffer_player_view_fail_id = 2131363873;

        /** View ID */
        public static int sdm_myoffer_player_view_id = 2131363874;

        /** View ID */
        public static int sdm_myoffer_player_view_progress_bar_id = 2131363875;

        /** View ID */
        public static int sdm_myoffer_player_view_replay_img_id = 2131363876;

        /** View ID */
        public static int sdm_myoffer_player_view_resume_img_id = 2131363877;

        /** View ID */
        public static int sdm_myoffer_privacy_agreement = 2131363878;

        /** View ID */
        public static int sdm_myoffer_publisher_name = 2131363879;

        /** View ID */
        public static int sdm_myoffer_red_packet_ad_bless = 2131363880;

        /** View ID */
        public static int sdm_myoffer_red_packet_ad_bless_2 = 2131363881;

        /** View ID */
        public static int sdm_myoffer_red_packet_ad_hint_link = 2131363882;

        /** View ID */
        public static int sdm_myoffer_red_packet_ad_icon = 2131363883;

        /** View ID */
        public static int sdm_myoffer_red_packet_ad_icon_2 = 2131363884;

        /** View ID */
        public static int sdm_myoffer_red_packet_ad_title = 2131363885;

        /** View ID */
        public static int sdm_myoffer_red_packet_ad_title_2 = 2131363886;

        /** View ID */
        public static int sdm_myoffer_red_packet_anim_open_icon = 2131363887;

        /** View ID */
        public static int sdm_myoffer_red_packet_cover = 2131363888;

        /** View ID */
        public static int sdm_myoffer_red_packet_cta = 2131363889;

        /** View ID */
        public static int sdm_myoffer_red_packet_half_bottombg = 2131363890;

        /** View ID */
        public static int sdm_myoffer_red_packet_half_topbg = 2131363891;

        /** View ID */
        public static int sdm_myoffer_red_packet_open_icon = 2131363892;

        /** View ID */
        public static int sdm_myoffer_red_packet_receive_page = 2131363893;

        /** View ID */
        public static int sdm_myoffer_rl = 2131363894;

        /** View ID */
        public static int sdm_myoffer_rl_root = 2131363895;

        /** View ID */
        public static int sdm_myoffer_rl_title = 2131363896;

        /** View ID */
        public static int sdm_myoffer_second_ec_ad_desc = 2131363897;

        /** View ID */
        public static int sdm_myoffer_second_ec_ad_icon = 2131363898;

        /** View ID */
        public static int sdm_myoffer_second_ec_ad_poster = 2131363899;

        /** View ID */
        public static int sdm_myoffer_second_ec_ad_title = 2131363900;

        /** View ID */
        public static int sdm_myoffer_second_ec_container = 2131363901;

        /** View ID */
        public static int sdm_myoffer_second_ec_cta = 2131363902;

        /** View ID */
        public static int sdm_myoffer_shake_border_view = 2131363903;

        /** View ID */
        public static int sdm_myoffer_shake_hint_text = 2131363904;

        /** View ID */
        public static int sdm_myoffer_shake_text_hint_img = 2131363905;

        /** View ID */
        public static int sdm_myoffer_shake_text_hint_title = 2131363906;

        /** View ID */
        public static int sdm_myoffer_simple_background = 2131363907;

        /** View ID */
        public static int sdm_myoffer_simple_main_image = 2131363908;

        /** View ID */
        public static int sdm_myoffer_special_cancel_text = 2131363909;

        /** View ID */
        public static int sdm_myoffer_special_countdown_text = 2131363910;

        /** View ID */
        public static int sdm_myoffer_splash_ad_bottom_bg = 2131363911;

        /** View ID */
        public static int sdm_myoffer_splash_ad_bottom_container = 2131363912;

        /** View ID */
        public static int sdm_myoffer_splash_ad_bottom_slide_hint = 2131363913;

        /** View ID */
        public static int sdm_myoffer_splash_ad_bottom_slide_icon = 2131363914;

        /** View ID */
        public static int sdm_myoffer_splash_ad_bottom_slide_title = 2131363915;

        /** View ID */
        public static int sdm_myoffer_splash_ad_content_image_area = 2131363916;

        /** View ID */
        public static int sdm_myoffer_splash_ad_cta_layout = 2131363917;

        /** View ID */
        public static int sdm_myoffer_splash_ad_lable = 2131363918;

        /** View ID */
        public static int sdm_myoffer_splash_ad_lable_area = 2131363919;

        /** View ID */
        public static int sdm_myoffer_splash_ad_title = 2131363920;

        /** View ID */
        public static int sdm_myoffer_splash_ambience_bg = 2131363921;

        /** View ID */
        public static int sdm_myoffer_splash_bg = 2131363922;

        /** View ID */
        public static int sdm_myoffer_splash_cta_shake = 2131363923;

        /** View ID */
        public static int sdm_myoffer_splash_cta_text = 2131363924;

        /** View ID */
        public static int sdm_myoffer_splash_desc = 2131363925;

        /** View ID */
        public static int sdm_myoffer_splash_endcard_count_down_text = 2131363926;

        /** View ID */
        public static int sdm_myoffer_splash_endcard_cta = 2131363927;

        /** View ID */
        public static int sdm_myoffer_splash_endcard_desc = 2131363928;

        /** View ID */
        public static int sdm_myoffer_splash_endcard_header_container = 2131363929;

        /** View ID */
        public static int sdm_myoffer_splash_endcard_icon = 2131363930;

        /** View ID */
        public static int sdm_myoffer_splash_endcard_shake_hint_text = 2131363931;

        /** View ID */
        public static int sdm_myoffer_splash_endcard_title = 2131363932;

        /** View ID */
        public static int sdm_myoffer_splash_endcard_top_bg = 2131363933;

        /** View ID */
        public static int sdm_myoffer_splash_icon = 2131363934;

        /** View ID */
        public static int sdm_myoffer_splash_root = 2131363935;

        /** View ID */
        public static int sdm_myoffer_splash_shake_border_img = 2131363936;

        /** View ID */
        public static int sdm_myoffer_splash_shake_hint_text = 2131363937;

        /** View ID */
        public static int sdm_myoffer_splash_skip = 2131363938;

        /** View ID */
        public static int sdm_myoffer_splash_skip_area = 2131363939;

        /** View ID */
        public static int sdm_myoffer_splash_web = 2131363940;

        /** View ID */
        public static int sdm_myoffer_template_bg_desc = 2131363941;

        /** View ID */
        public static int sdm_myoffer_title_desc = 2131363942;

        /** View ID */
        public static int sdm_myoffer_tv_banner_desc = 2131363943;

        /** View ID */
        public static int sdm_myoffer_tv_banner_desc2 = 2131363944;

        /** View ID */
        public static int sdm_myoffer_tv_banner_title = 2131363945;

        /** View ID */
        public static int sdm_myoffer_tv_countdown_text = 2131363946;

        /** View ID */
        public static int sdm_myoffer_tv_red_packet_number = 2131363947;

        /** View ID */
        public static int sdm_myoffer_tv_reward_tips_icon_id = 2131363948;

        /** View ID */
        public static int sdm_myoffer_tv_reward_tips_id = 2131363949;

        /** View ID */
        public static int sdm_myoffer_tv_reward_tips_ll_id = 2131363950;

        /** View ID */
        public static int sdm_myoffer_version_name = 2131363951;

        /** View ID */
        public static int sdm_myoffer_wave_anim_image = 2131363952;

        /** View ID */
        public static int sdm_myoffer_wave_anim_image2 = 2131363953;

        /** View ID */
        public static int sdm_tv_splash_shake_hint_icon = 2131363954;

        /** View ID */
        public static int sdm_tv_splash_shake_hint_text = 2131363955;

        /** View ID */
        public static int sdm_tv_splash_shake_view_hint_text = 2131363956;

        /** View ID */
        public static int sdm_tv_splash_shake_view_icon = 2131363957;

        /** View ID */
        public static int sdm_web_load_fail_refresh = 2131363958;

        /** View ID */
        public static int view_main = 2131364228;
    }

    public static final class layout {
        private layout() {}

        /** Layout Resource ID */
        public static int sdm_base_myoffer_media_ad_view = 2131558923;

        /** Layout Resource ID */
        public static int sdm_confirm = 2131558924;

        /** Layout Resource ID */
        public static int sdm_myoffer_banner_ad_layout_300x250 = 2131558925;

        /** Layout Resource ID */
        public static int sdm_myoffer_banner_ad_layout_320x50 = 2131558926;

        /** Layout Resource ID */
        public static int sdm_myoffer_banner_ad_layout_320x90 = 2131558927;

        /** Layout Resource ID */
        public static int sdm_myoffer_banner_ad_layout_728x90 = 2131558928;

        /** Layout Resource ID */
        public static int sdm_myoffer_banner_ad_layout_no_main_res_320x90 = 2131558929;

        /** Layout Resource ID */
        public static int sdm_myoffer_banner_ad_layout_pure_picture = 2131558930;

        /** Layout Resource ID */
        public static int sdm_myoffer_banner_ad_layout_template = 2131558931;

        /** Layout Resource ID */
        public static int sdm_myoffer_banner_native_ad_layout_300x250 = 2131558932;

        /** Layout Resource ID */
        public static int sdm_myoffer_banner_native_ad_layout_320x50 = 2131558933;

        /** Layout Resource ID */
        public static int sdm_myoffer_banner_native_ad_layout_320x90 = 2131558934;

        /** Layout Resource ID */
        public static int sdm_myoffer_banner_native_ad_layout_728x90 = 2131558935;

        /** Layout Resource ID */
        public static int sdm_myoffer_banner_native_ad_layout_no_main_res_320x90 = 2131558936;

        /** Layout Resource ID */
        public static int sdm_myoffer_close_cta_button_layout = 2131558937;

        /** Layout Resource ID */
        public static int sdm_myoffer_close_header_view = 2131558938;

        /** Layout Resource ID */
        public static int sdm_myoffer_confirm_dialog = 2131558939;

        /** Layout Resource ID */
        public static int sdm_myoffer_cta_button_layout = 2131558940;

        /** Layout Resource ID */
        public static int sdm_myoffer_endcard_improve_red_packet = 2131558941;

        /** Layout Resource ID */
        public static int sdm_myoffer_endcard_improve_rp_second_endcard = 2131558942;

        /** Layout Resource ID */
        public static int sdm_myoffer_endcard_improve_second_endcard = 2131558943;

        /** Layout Resource ID */
        public static int sdm_myoffer_feedback = 2131558944;

        /** Layout Resource ID */
        public static int sdm_myoffer_feedback_button = 2131558945;

        /** Layout Resource ID */
        public static int sdm_myoffer_feedback_land = 2131558946;

        /** Layout Resource ID */
        public static int sdm_myoffer_full_screen = 2131558947;

        /** Layout Resource ID */
        public static int sdm_myoffer_full_screen_top_panel = 2131558948;

        /** Layout Resource ID */
        public static int sdm_myoffer_g2c_inner_count_down_view = 2131558949;

        /** Layout Resource ID */
        public static int sdm_myoffer_g2c_v2_chop_once = 2131558950;

        /** Layout Resource ID */
        public static int sdm_myoffer_g2c_v2_finger_slide_up = 2131558951;

        /** Layout Resource ID */
        public static int sdm_myoffer_g2c_v2_finger_slide_up_s = 2131558952;

        /** Layout Resource ID */
        public static int sdm_myoffer_g2c_v2_full_orientation = 2131558953;

        /** Layout Resource ID */
        public static int sdm_myoffer_g2c_v2_gesture = 2131558954;

        /** Layout Resource ID */
        public static int sdm_myoffer_g2c_v2_gesture_v2 = 2131558955;

        /** Layout Resource ID */
        public static int sdm_myoffer_g2c_v2_hint_text = 2131558956;

        /** Layout Resource ID */
        public static int sdm_myoffer_g2c_v2_jump_confirm = 2131558957;

        /** Layout Resource ID */
        public static int sdm_myoffer_g2c_v2_lucky_bag = 2131558958;

        /** Layout Resource ID */
        public static int sdm_myoffer_g2c_v2_pic_vertify = 2131558959;

        /** Layout Resource ID */
        public static int sdm_myoffer_g2c_v2_puzzle_v2 = 2131558960;

        /** Layout Resource ID */
        public static int sdm_myoffer_g2c_v2_question_dialog = 2131558961;

        /** Layout Resource ID */
        public static int sdm_myoffer_guide_to_click = 2131558962;

        /** Layout Resource ID */
        public static int sdm_myoffer_guide_to_click_v2 = 2131558963;

        /** Layout Resource ID */
        public static int sdm_myoffer_h5_template_half_screen = 2131558964;

        /** Layout Resource ID */
        public static int sdm_myoffer_h5_template_splash = 2131558965;

        /** Layout Resource ID */
        public static int sdm_myoffer_half_screen_empty_info = 2131558966;

        /** Layout Resource ID */
        public static int sdm_myoffer_half_screen_horizontal = 2131558967;

        /** Layout Resource ID */
        public static int sdm_myoffer_half_screen_letter_vertical = 2131558968;

        /** Layout Resource ID */
        public static int sdm_myoffer_half_screen_vertical = 2131558969;

        /** Layout Resource ID */
        public static int sdm_myoffer_include_4_element = 2131558970;

        /** Layout Resource ID */
        public static int sdm_myoffer_include_4_element_banner = 2131558971;

        /** Layout Resource ID */
        public static int sdm_myoffer_include_4_element_with_disclaimer = 2131558972;

        /** Layout Resource ID */
        public static int sdm_myoffer_include_4_element_with_feedback = 2131558973;

        /** Layout Resource ID */
        public static int sdm_myoffer_include_4_element_withbg = 2131558974;

        /** Layout Resource ID */
        public static int sdm_myoffer_include_banner_video_play_fail = 2131558975;

        /** Layout Resource ID */
        public static int sdm_myoffer_include_guide2click_container = 2131558976;

        /** Layout Resource ID */
        public static int sdm_myoffer_include_guide2click_mask = 2131558977;

        /** Layout Resource ID */
        public static int sdm_myoffer_include_invalid_button = 2131558978;

        /** Layout Resource ID */
        public static int sdm_myoffer_include_splash_ad_layout_ad_label = 2131558979;

        /** Layout Resource ID */
        public static int sdm_myoffer_include_splash_ad_layout_skip_area = 2131558980;

        /** Layout Resource ID */
        public static int sdm_myoffer_include_video_play_fail = 2131558981;

        /** Layout Resource ID */
        public static int sdm_myoffer_inctask_count_down_skip = 2131558982;

        /** Layout Resource ID */
        public static int sdm_myoffer_inctask_qa = 2131558983;

        /** Layout Resource ID */
        public static int sdm_myoffer_large_cta_button_layout = 2131558984;

        /** Layout Resource ID */
        public static int sdm_myoffer_letter_full_screen = 2131558985;

        /** Layout Resource ID */
        public static int sdm_myoffer_letter_top_layout = 2131558986;

        /** Layout Resource ID */
        public static int sdm_myoffer_media_ad_view = 2131558987;

        /** Layout Resource ID */
        public static int sdm_myoffer_native_player_view = 2131558988;

        /** Layout Resource ID */
        public static int sdm_myoffer_panel_view_bottom_banner = 2131558989;

        /** Layout Resource ID */
        public static int sdm_myoffer_panel_view_bottom_banner_without_icon = 2131558990;

        /** Layout Resource ID */
        public static int sdm_myoffer_panel_view_empty_info = 2131558991;

        /** Layout Resource ID */
        public static int sdm_myoffer_panel_view_endcard_horizontal_portrait = 2131558992;

        /** Layout Resource ID */
        public static int sdm_myoffer_panel_view_endcard_landscape = 2131558993;

        /** Layout Resource ID */
        public static int sdm_myoffer_panel_view_endcard_landscape_without_icon = 2131558994;

        /** Layout Resource ID */
        public static int sdm_myoffer_panel_view_endcard_portrait_without_icon = 2131558995;

        /** Layout Resource ID */
        public static int sdm_myoffer_panel_view_endcard_vertical_portrait = 2131558996;

        /** Layout Resource ID */
        public static int sdm_myoffer_panel_view_full_screen_empty_info = 2131558997;

        /** Layout Resource ID */
        public static int sdm_myoffer_panel_view_horizontal = 2131558998;

        /** Layout Resource ID */
        public static int sdm_myoffer_panel_view_horizontal_without_icon = 2131558999;

        /** Layout Resource ID */
        public static int sdm_myoffer_panel_view_letter = 2131559000;

        /** Layout Resource ID */
        public static int sdm_myoffer_panel_view_vertical = 2131559001;

        /** Layout Resource ID */
        public static int sdm_myoffer_panel_view_vertical_without_icon = 2131559002;

        /** Layout Resource ID */
        public static int sdm_myoffer_scale_first = 2131559003;

        /** Layout Resource ID */
        public static int sdm_myoffer_scale_second = 2131559004;

        /** Layout Resource ID */
        public static int sdm_myoffer_scale_third = 2131559005;

        /** Layout Resource ID */
        public static int sdm_myoffer_shake_border_thumb = 2131559006;

        /** Layout Resource ID */
        public static int sdm_myoffer_shake_native_border_thumb = 2131559007;

        /** Layout Resource ID */
        public static int sdm_myoffer_shake_text_hint = 2131559008;

        /** Layout Resource ID */
        public static int sdm_myoffer_shake_text_hint_splash = 2131559009;

        /** Layout Resource ID */
        public static int sdm_myoffer_shake_text_hint_splash_bottom = 2131559010;

        /** Layout Resource ID */
        public static int sdm_myoffer_shake_text_hint_white = 2131559011;

        /** Layout Resource ID */
        public static int sdm_myoffer_simple_guide_to_click = 2131559012;

        /** Layout Resource ID */
        public static int sdm_myoffer_simple_guide_to_click_cta = 2131559013;

        /** Layout Resource ID */
        public static int sdm_myoffer_simple_guide_to_click_s = 2131559014;

        /** Layout Resource ID */
        public static int sdm_myoffer_simple_media_ad_view = 2131559015;

        /** Layout Resource ID */
        public static int sdm_myoffer_simple_player_banner_media_ad_view = 2131559016;

        /** Layout Resource ID */
        public static int sdm_myoffer_simple_player_media_ad_view = 2131559017;

        /** Layout Resource ID */
        public static int sdm_myoffer_simple_player_no_g2c_media_ad_view = 2131559018;

        /** Layout Resource ID */
        public static int sdm_myoffer_special_note = 2131559019;

        /** Layout Resource ID */
        public static int sdm_myoffer_special_note_simple = 2131559020;

        /** Layout Resource ID */
        public static int sdm_myoffer_splash_ad_layout_asseblem_card_horizontal = 2131559021;

        /** Layout Resource ID */
        public static int sdm_myoffer_splash_ad_layout_asseblem_card_vertical = 2131559022;

        /** Layout Resource ID */
        public static int sdm_myoffer_splash_ad_layout_asseblem_vertical_land = 2131559023;

        /** Layout Resource ID */
        public static int sdm_myoffer_splash_ad_layout_asseblem_vertical_port = 2131559024;

        /** Layout Resource ID */
        public static int sdm_myoffer_splash_ad_layout_single_bottom_slide = 2131559025;

        /** Layout Resource ID */
        public static int sdm_myoffer_splash_ad_layout_single_land = 2131559026;

        /** Layout Resource ID */
        public static int sdm_myoffer_splash_ad_layout_single_port = 2131559027;

        /** Layout Resource ID */
        public static int sdm_myoffer_splash_endcard = 2131559028;

        /** Layout Resource ID */
        public static int sdm_myoffer_splash_shake_button = 2131559029;

        /** Layout Resource ID */
        public static int sdm_myoffer_splash_shake_hint_text = 2131559030;

        /** Layout Resource ID */
        public static int sdm_myoffer_template_left_image = 2131559031;

        /** Layout Resource ID */
        public static int sdm_myoffer_template_left_text = 2131559032;

        /** Layout Resource ID */
        public static int sdm_myoffer_template_text_float = 2131559033;

        /** Layout Resource ID */
        public static int sdm_myoffer_template_top_image = 2131559034;

        /** Layout Resource ID */
        public static int sdm_myoffer_template_top_text = 2131559035;

        /** Layout Resource ID */
        public static int sdm_myoffer_thirdparty_full_screen = 2131559036;

        /** Layout Resource ID */
        public static int sdm_myoffer_web_banner_ad_layout = 2131559037;

        /** Layout Resource ID */
        public static int sdm_myoffer_web_splash_ad_layout = 2131559038;

        /** Layout Resource ID */
        public static int sdm_web_load_fail_refresh = 2131559039;
    }

    public static final class string {
        private string() {}

        /** Localized string */
        public static int sdm_basead_ad_text = 2131886757;

        /** Localized string */
        public static int sdm_basead_click_empty = 2131886758;

        /** Localized string */
        public static int sdm_basead_click_fail = 2131886759;

        /** Localized string */
        public static int sdm_btn_cancel = 2131886760;

        /** Localized string */
        public static int sdm_btn_install = 2131886761;

        /** Localized string */
        public static int sdm_btn_install_tip = 2131886762;

        /** Localized string */
        public static int sdm_btn_open = 2131886763;

        /** Localized string */
        public static int sdm_btn_open_tip = 2131886764;

        /** Localized string */
        public static int sdm_confirm_dialog_application_desc = 2131886765;

        /** Localized string */
        public static int sdm_confirm_dialog_application_permission = 2131886766;

        /** Localized string */
        public static int sdm_confirm_dialog_download_now = 2131886767;

        /** Localized string */
        public static int sdm_confirm_dialog_give_up = 2131886768;

        /** Localized string */
        public static int sdm_confirm_dialog_install_give_up = 2131886769;

        /** Localized string */
        public static int sdm_confirm_dialog_privacy_agreement = 2131886770;

        /** Localized string */
        public static int sdm_confirm_dialog_publisher = 2131886771;

        /** Localized string */
        public static int sdm_confirm_dialog_version = 2131886772;

        /** Localized string */
        public static int sdm_cta_download_finished = 2131886773;

        /** Localized string */
        public static int sdm_cta_download_installed = 2131886774;

        /** Localized string */
        public static int sdm_cta_download_paused = 2131886775;

        /** Localized string */
        public static int sdm_cta_downloading = 2131886776;

        /** Localized string */
        public static int sdm_location_allow = 2131886777;

        /** Localized string */
        public static int sdm_location_ask_title = 2131886778;

        /** Localized string */
        public static int sdm_location_deny = 2131886779;

        /** Localized string */
        public static int sdm_myoffer_anim_reward_exit_confirm_continue = 2131886780;

        /** Localized string */
        public static int sdm_myoffer_anim_reward_exit_confirm_msg = 2131886781;

        /** Localized string */
        public static int sdm_myoffer_click_no_response = 2131886782;

        /** Localized string */
        public static int sdm_myoffer_confirm_msg = 2131886783;

        /** Localized string */
        public static int sdm_myoffer_continue = 2131886784;

        /** Localized string */
        public static int sdm_myoffer_count_down_finish_rewarded = 2131886785;

        /** Localized string */
        public static int sdm_myoffer_count_down_to_rewarded = 2131886786;

        /** Localized string */
        public static int sdm_myoffer_cta_install_now = 2131886787;

        /** Localized string */
        public static int sdm_myoffer_cta_learn_more = 2131886788;

        /** Localized string */
        public static int sdm_myoffer_feedback_abnormal = 2131886789;

        /** Localized string */
        public static int sdm_myoffer_feedback_black_white_screen = 2131886790;

        /** Localized string */
        public static int sdm_myoffer_feedback_can_not_close = 2131886791;

        /** Localized string */
        public static int sdm_myoffer_feedback_fraud_ads = 2131886792;

        /** Localized string */
        public static int sdm_myoffer_feedback_hint = 2131886793;

        /** Localized string */
        public static int sdm_myoffer_feedback_induce_click = 2131886794;

        /** Localized string */
        public static int sdm_myoffer_feedback_not_interesting = 2131886795;

        /** Localized string */
        public static int sdm_myoffer_feedback_plagiarism = 2131886796;

        /** Localized string */
        public static int sdm_myoffer_feedback_report = 2131886797;

        /** Localized string */
        public static int sdm_myoffer_feedback_submit = 2131886798;

        /** Localized string */
        public static int sdm_myoffer_feedback_suggestion = 2131886799;

        /** Localized string */
        public static int sdm_myoffer_feedback_text = 2131886800;

        /** Localized string */
        public static int sdm_myoffer_feedback_video_freeze = 2131886801;

        /** Localized string */
        public static int sdm_myoffer_feedback_violation_of_laws = 2131886802;

        /** Localized string */
        public static int sdm_myoffer_feedback_vulgar_porn = 2131886803;

        /** Localized string */
        public static int sdm_myoffer_g2c_chop_once_subtitle = 2131886804;

        /** Localized string */
        public static int sdm_myoffer_g2c_chop_once_title = 2131886805;

        /** Localized string */
        public static int sdm_myoffer_g2c_fuu_ori_hint = 2131886806;

        /** Localized string */
        public static int sdm_myoffer_g2c_fuu_ori_hint_small = 2131886807;

        /** Localized string */
        public static int sdm_myoffer_g2c_hint_text = 2131886808;

        /** Localized string */
        public static int sdm_myoffer_g2c_inner_ct_cta = 2131886809;

        /** Localized string */
        public static int sdm_myoffer_g2c_inner_ct_hint = 2131886810;

        /** Localized string */
        public static int sdm_myoffer_g2c_inner_ct_subtitle = 2131886811;

        /** Localized string */
        public static int sdm_myoffer_g2c_inner_ct_tile_end = 2131886812;

        /** Localized string */
        public static int sdm_myoffer_g2c_inner_ct_tile_start = 2131886813;

        /** Localized string */
        public static int sdm_myoffer_g2c_inner_ct_title = 2131886814;

        /** Localized string */
        public static int sdm_myoffer_g2c_jump_confirm_hint_text1 = 2131886815;

        /** Localized string */
        public static int sdm_myoffer_g2c_jump_confirm_hint_text2 = 2131886816;

        /** Localized string */
        public static int sdm_myoffer_g2c_jump_confirm_ignore = 2131886817;

        /** Localized string */
        public static int sdm_myoffer_g2c_lucky_bag_subtitle = 2131886818;

        /** Localized string */
        public static int sdm_myoffer_g2c_lucky_bag_title = 2131886819;

        /** Localized string */
        public static int sdm_myoffer_g2c_puzzle_v2_hint = 2131886820;

        /** Localized string */
        public static int sdm_myoffer_g2c_puzzle_v2_subtitle = 2131886821;

        /** Localized string */
        public static int sdm_myoffer_g2c_puzzle_v2_title = 2131886822;

        /** Localized string */
        public static int sdm_myoffer_g2c_question_dialog_default_answer = 2131886823;

        /** Localized string */
        public static int sdm_myoffer_g2c_question_dialog_hint = 2131886824;

        /** Localized string */
        public static int sdm_myoffer_g2c_question_dialog_title = 2131886825;

        /** Localized string */
        public static int sdm_myoffer_g2c_seek_to_click = 2131886826;

        /** Localized string */
        public static int sdm_myoffer_g2c_slide_to_click = 2131886827;

        /** Localized string */
        public static int sdm_myoffer_g2c_slide_to_click2 = 2131886828;

        /** Localized string */
        public static int sdm_myoffer_give_up = 2131886829;

        /** Localized string */
        public static int sdm_myoffer_inctask_cts_completed = 2131886830;

        /** Localized string */
        public static int sdm_myoffer_inctask_cts_completed_cta = 2131886831;

        /** Localized string */
        public static int sdm_myoffer_inctask_cts_cta_text = 2131886832;

        /** Localized string */
        public static int sdm_myoffer_inctask_cts_hint = 2131886833;

        /** Localized string */
        public static int sdm_myoffer_inctask_cts_hint2 = 2131886834;

        /** Localized string */
        public static int sdm_myoffer_inctask_cts_subtitle = 2131886835;

        /** Localized string */
        public static int sdm_myoffer_inctask_cts_time = 2131886836;

        /** Localized string */
        public static int sdm_myoffer_inctask_cts_title = 2131886837;

        /** Localized string */
        public static int sdm_myoffer_inctask_qa_default_wrong = 2131886838;

        /** Localized string */
        public static int sdm_myoffer_inctask_qa_subtitle = 2131886839;

        /** Localized string */
        public static int sdm_myoffer_inctask_qa_title = 2131886840;

        /** Localized string */
        public static int sdm_myoffer_inctask_qa_toast_right = 2131886841;

        /** Localized string */
        public static int sdm_myoffer_inctask_qa_toast_wrong = 2131886842;

        /** Localized string */
        public static int sdm_myoffer_intercept_web_file_download = 2131886843;

        /** Localized string */
        public static int sdm_myoffer_minor_cta_text = 2131886844;

        /** Localized string */
        public static int sdm_myoffer_next_step = 2131886845;

        /** Localized string */
        public static int sdm_myoffer_panel_disclaimer = 2131886846;

        /** Localized string */
        public static int sdm_myoffer_panel_funtion = 2131886847;

        /** Localized string */
        public static int sdm_myoffer_panel_permission = 2131886848;

        /** Localized string */
        public static int sdm_myoffer_panel_privacy = 2131886849;

        /** Localized string */
        public static int sdm_myoffer_panel_version = 2131886850;

        /** Localized string */
        public static int sdm_myoffer_red_packet_bless_text = 2131886851;

        /** Localized string */
        public static int sdm_myoffer_red_packet_cta_text = 2131886852;

        /** Localized string */
        public static int sdm_myoffer_red_packet_currency = 2131886853;

        /** Localized string */
        public static int sdm_myoffer_red_packet_hint_link4_text = 2131886854;

        /** Localized string */
        public static int sdm_myoffer_red_packet_hint_linkother_text = 2131886855;

        /** Localized string */
        public static int sdm_myoffer_red_packet_title_text = 2131886856;

        /** Localized string */
        public static int sdm_myoffer_reward_exit_confirm_continue = 2131886857;

        /** Localized string */
        public static int sdm_myoffer_reward_exit_confirm_give_up = 2131886858;

        /** Localized string */
        public static int sdm_myoffer_reward_exit_confirm_msg = 2131886859;

        /** Localized string */
        public static int sdm_myoffer_reward_exit_tips_msg = 2131886860;

        /** Localized string */
        public static int sdm_myoffer_reward_tips = 2131886861;

        /** Localized string */
        public static int sdm_myoffer_reward_tips_rewarded = 2131886862;

        /** Localized string */
        public static int sdm_myoffer_rp_second_endcard_title = 2131886863;

        /** Localized string */
        public static int sdm_myoffer_rp_second_hint_link4_text = 2131886864;

        /** Localized string */
        public static int sdm_myoffer_rp_second_hint_linkother_text = 2131886865;

        /** Localized string */
        public static int sdm_myoffer_second_endcard_title = 2131886866;

        /** Localized string */
        public static int sdm_myoffer_shake_desc = 2131886867;

        /** Localized string */
        public static int sdm_myoffer_shake_full_title = 2131886868;

        /** Localized string */
        public static int sdm_myoffer_shake_full_title_download_type = 2131886869;

        /** Localized string */
        public static int sdm_myoffer_shake_simple_title = 2131886870;

        /** Localized string */
        public static int sdm_myoffer_shake_simple_title2 = 2131886871;

        /** Localized string */
        public static int sdm_myoffer_shake_title = 2131886872;

        /** Localized string */
        public static int sdm_myoffer_slide_hint = 2131886873;

        /** Localized string */
        public static int sdm_myoffer_special_note_cancel = 2131886874;

        /** Localized string */
        public static int sdm_myoffer_special_note_delay_click = 2131886875;

        /** Localized string */
        public static int sdm_myoffer_special_note_delay_click_simple = 2131886876;

        /** Localized string */
        public static int sdm_myoffer_splash_asseblem_card_cta_text = 2131886877;

        /** Localized string */
        public static int sdm_myoffer_splash_asseblem_card_title = 2131886878;

        /** Localized string */
        public static int sdm_myoffer_splash_bottom_hint = 2131886879;

        /** Localized string */
        public static int sdm_myoffer_splash_bottom_hint2 = 2131886880;

        /** Localized string */
        public static int sdm_myoffer_splash_skip_text = 2131886881;

        /** Localized string */
        public static int sdm_myoffer_sub_close_default_skip_text = 2131886882;

        /** Localized string */
        public static int sdm_myoffer_sub_close_default_text = 2131886883;

        /** Localized string */
        public static int sdm_myoffer_sub_close_default_title = 2131886884;

        /** Localized string */
        public static int sdm_myoffer_tap_for_detail = 2131886885;

        /** Localized string */
        public static int sdm_myoffer_tap_for_detail2 = 2131886886;

        /** Localized string */
        public static int sdm_myoffer_video_paly_fail_tips = 2131886887;

        /** Localized string */
        public static int sdm_myoffer_webview_reload = 2131886888;

        /** Localized string */
        public static int sdm_notification_click_to_install = 2131886889;

        /** Localized string */
        public static int sdm_notification_click_to_open = 2131886890;

        /** Localized string */
        public static int sdm_notification_click_to_retry = 2131886891;

        /** Localized string */
        public static int sdm_notification_continue_to_download = 2131886892;

        /** Localized string */
        public static int sdm_notification_in_download = 2131886893;

        /** Localized string */
        public static int sdm_notification_in_download_or_pause = 2131886894;

        /** Localized string */
        public static int sdm_notification_waiting_for_download = 2131886895;

        /** Localized string */
        public static int sdm_notification_waiting_for_download_or_pause = 2131886896;

        /** Localized string */
        public static int sdm_sample_dialog_confirm = 2131886897;

        /** Localized string */
        public static int sdm_sample_dialog_download_app = 2131886898;

        /** Localized string */
        public static int sdm_sample_dialog_give_up = 2131886899;

        /** Localized string */
        public static int sdm_sample_dialog_install_app = 2131886900;

        /** Localized string */
        public static int sdm_web_download_file_cancel = 2131886901;

        /** Localized string */
        public static int sdm_web_download_file_confirm = 2131886902;

        /** Localized string */
        public static int sdm_web_download_file_confirm_title = 2131886903;

        /** Localized string */
        public static int sdm_web_land_page_dialog_stay = 2131886904;

        /** Localized string */
        public static int sdm_web_land_page_dialog_title = 2131886905;

        /** Localized string */
        public static int sdm_web_land_page_dialog_yes = 2131886906;

        /** Localized string */
        public static int sdm_web_load_fail_hint = 2131886907;

        /** Localized string */
        public static int sdm_web_load_fail_refresh = 2131886908;
    }

    public static final class style {
        private style() {}

        /** Style resource */
        public static int sdm_myoffer_banner_close_view = 2131952906;

        /** Style resource */
        public static int sdm_myoffer_banner_privacy_text_style = 2131952907;

        /** Style resource */
        public static int sdm_myoffer_banner_versionname_text_style = 2131952908;

        /** Style resource */
        public static int sdm_myoffer_feedback_dialog = 2131952909;

        /** Style resource */
        public static int sdm_myoffer_feedback_textview_style = 2131952910;

        /** Style resource */
        public static int sdm_myoffer_feedback_textview_style_land = 2131952911;

        /** Style resource */
        public static int sdm_myoffer_feedback_title = 2131952912;

        /** Style resource */
        public static int sdm_myoffer_half_screen = 2131952913;

        /** Style resource */
        public static int sdm_myoffer_half_screen_fit_by_o = 2131952914;

        /** Style resource */
        public static int sdm_myoffer_single_line = 2131952915;

        /** Style resource */
        public static int sdm_myoffer_single_line_nofontpadding = 2131952916;

        /** Style resource */
        public static int sdm_style_full_screen_translucent_dialog = 2131952917;

        /** Style resource */
        public static int sdm_system_dialog = 2131952918;
    }

    public static final class xml {
        private xml() {}

        /** XML Resource */
        public static int sdm_file_paths = 2132082715;
    }
}
