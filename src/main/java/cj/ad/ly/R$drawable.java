/*
 * Holds integer ids for drawable resources, one public static int field per drawable name, in the
 * form Android resource lookups take. The class has no methods and keeps no state beyond these
 * fields. Each field gets its value from its initializer when the class is first initialized, and
 * nothing in this class writes to it again. Field names run in alphabetical order and the ids rise
 * in that same order, with gaps between some groups.
 */
package cj.ad.ly;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated; all access is through the static fields. The fields are mutable statics. No code
 * here changes them after initialization, but any code that can see them could assign a new value,
 * and every later reader would get that value.
 */
public final class R$drawable {
  /**
   * Each value has the Android resource id layout 0xPPTTEEEE: a package byte 0x7f, a type byte
   * 0x08 and a 16-bit entry index. Here the entry is 0x0028, or 40, and the whole value is
   * 2130706432 + 524288 + 40 = 2131230760. Every field in this class shares the 0x7f08 high half,
   * so only the low 16 bits tell drawables apart. Because the top byte 0x7f is below 0x80, every
   * id here is a positive int and never zero.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f080028;

  /**
   * Because these fields are not final, they are not Java constant expressions. They cannot serve
   * as case labels in a switch, so code that branches on a drawable id has to compare with if
   * chains or look the value up in a map.
   */
  public static int abc_action_bar_item_background_material = 0x7f080029;

  /**
   * The abc_ group is contiguous from 0x7f080028 through 0x7f080076. That span is 0x76 − 0x28 =
   * 0x4e = 78, plus one gives 79 entries, which matches the 79 fields from
   * abc_ab_share_pack_mtrl_alpha down to abc_vector_test.
   */
  public static int abc_btn_borderless_material = 0x7f08002a;

  public static int abc_btn_check_material = 0x7f08002b;

  /**
   * An _anim name sorts right after its base name, so abc_btn_check_material is 0x2b and
   * abc_btn_check_material_anim is 0x2c. Ids rise strictly through the whole class, so no two
   * fields share a value, and a lookup by one name never resolves to another name's entry.
   */
  public static int abc_btn_check_material_anim = 0x7f08002c;

  /**
   * Numeric suffixes are compared as text, so _000 comes before _015. Its id 0x2d is one below
   * _015's 0x2e, in line with the name order that governs every id in the class.
   */
  public static int abc_btn_check_to_on_mtrl_000 = 0x7f08002d;

  public static int abc_btn_check_to_on_mtrl_015 = 0x7f08002e;

  public static int abc_btn_colored_material = 0x7f08002f;

  public static int abc_btn_default_mtrl_shape = 0x7f080030;

  public static int abc_btn_radio_material = 0x7f080031;

  public static int abc_btn_radio_material_anim = 0x7f080032;

  public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080033;

  public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080034;

  /**
   * The _00001 and _00012 suffixes also order as strings: they match up to the fourth character,
   * and '0' sorts before '1' at the next one. That gives 0x35 and then 0x36.
   */
  public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080035;

  public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080036;

  public static int abc_cab_background_internal_bg = 0x7f080037;

  public static int abc_cab_background_top_material = 0x7f080038;

  public static int abc_cab_background_top_mtrl_alpha = 0x7f080039;

  public static int abc_control_background_material = 0x7f08003a;

  public static int abc_dialog_material_background = 0x7f08003b;

  public static int abc_edit_text_material = 0x7f08003c;

  public static int abc_ic_ab_back_material = 0x7f08003d;

  public static int abc_ic_arrow_drop_right_black_24dp = 0x7f08003e;

  public static int abc_ic_clear_material = 0x7f08003f;

  public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f080040;

  public static int abc_ic_go_search_api_material = 0x7f080041;

  public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080042;

  public static int abc_ic_menu_cut_mtrl_alpha = 0x7f080043;

  public static int abc_ic_menu_overflow_material = 0x7f080044;

  public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080045;

  public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080046;

  public static int abc_ic_menu_share_mtrl_alpha = 0x7f080047;

  public static int abc_ic_search_api_material = 0x7f080048;

  public static int abc_ic_voice_search_api_material = 0x7f080049;

  public static int abc_item_background_holo_dark = 0x7f08004a;

  public static int abc_item_background_holo_light = 0x7f08004b;

  public static int abc_list_divider_material = 0x7f08004c;

  public static int abc_list_divider_mtrl_alpha = 0x7f08004d;

  public static int abc_list_focused_holo = 0x7f08004e;

  public static int abc_list_longpressed_holo = 0x7f08004f;

  public static int abc_list_pressed_holo_dark = 0x7f080050;

  public static int abc_list_pressed_holo_light = 0x7f080051;

  public static int abc_list_selector_background_transition_holo_dark = 0x7f080052;

  public static int abc_list_selector_background_transition_holo_light = 0x7f080053;

  public static int abc_list_selector_disabled_holo_dark = 0x7f080054;

  public static int abc_list_selector_disabled_holo_light = 0x7f080055;

  public static int abc_list_selector_holo_dark = 0x7f080056;

  public static int abc_list_selector_holo_light = 0x7f080057;

  public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080058;

  public static int abc_popup_background_mtrl_mult = 0x7f080059;

  public static int abc_ratingbar_indicator_material = 0x7f08005a;

  public static int abc_ratingbar_material = 0x7f08005b;

  public static int abc_ratingbar_small_material = 0x7f08005c;

  public static int abc_scrubber_control_off_mtrl_alpha = 0x7f08005d;

  public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08005e;

  public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08005f;

  public static int abc_scrubber_primary_mtrl_alpha = 0x7f080060;

  public static int abc_scrubber_track_mtrl_alpha = 0x7f080061;

  public static int abc_seekbar_thumb_material = 0x7f080062;

  public static int abc_seekbar_tick_mark_material = 0x7f080063;

  public static int abc_seekbar_track_material = 0x7f080064;

  public static int abc_spinner_mtrl_am_alpha = 0x7f080065;

  public static int abc_spinner_textfield_background_material = 0x7f080066;

  public static int abc_star_black_48dp = 0x7f080067;

  public static int abc_star_half_black_48dp = 0x7f080068;

  public static int abc_switch_thumb_material = 0x7f080069;

  public static int abc_switch_track_mtrl_alpha = 0x7f08006a;

  public static int abc_tab_indicator_material = 0x7f08006b;

  public static int abc_tab_indicator_mtrl_alpha = 0x7f08006c;

  public static int abc_text_cursor_material = 0x7f08006d;

  public static int abc_text_select_handle_left_mtrl = 0x7f08006e;

  public static int abc_text_select_handle_middle_mtrl = 0x7f08006f;

  public static int abc_text_select_handle_right_mtrl = 0x7f080070;

  public static int abc_textfield_activated_mtrl_alpha = 0x7f080071;

  public static int abc_textfield_default_mtrl_alpha = 0x7f080072;

  public static int abc_textfield_search_activated_mtrl_alpha = 0x7f080073;

  public static int abc_textfield_search_default_mtrl_alpha = 0x7f080074;

  public static int abc_textfield_search_material = 0x7f080075;

  /**
   * abc_vector_test at 0x76 is the last entry of the contiguous run that began at 0x28.
   */
  public static int abc_vector_test = 0x7f080076;

  /**
   * After 0x7f080076 the next id is 0x7f0800f8, which skips entry numbers 0x77 through 0xf7, 129
   * of them. None of those numbers is a field of this class, so code must never derive one
   * drawable id from another by adding or subtracting offsets.
   */
  public static int avd_hide_password = 0x7f0800f8;

  public static int avd_show_password = 0x7f0800f9;

  /**
   * The btn_ fields fill 0x198 through 0x19f, eight consecutive entries for eight names. The next
   * group, design_, starts at 0x1a1, so 0x1a0 is not used by any field here.
   */
  public static int btn_checkbox_checked_mtrl = 0x7f080198;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080199;

  public static int btn_checkbox_unchecked_mtrl = 0x7f08019a;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08019b;

  public static int btn_radio_off_mtrl = 0x7f08019c;

  public static int btn_radio_off_to_on_mtrl_animation = 0x7f08019d;

  public static int btn_radio_on_mtrl = 0x7f08019e;

  public static int btn_radio_on_to_off_mtrl_animation = 0x7f08019f;

  /**
   * The design_ fields take 0x1a1 through 0x1a5, five consecutive entries. The following group
   * then jumps ahead to 0x1f5.
   */
  public static int design_fab_background = 0x7f0801a1;

  public static int design_ic_visibility = 0x7f0801a2;

  public static int design_ic_visibility_off = 0x7f0801a3;

  public static int design_password_eye = 0x7f0801a4;

  public static int design_snackbar_background = 0x7f0801a5;

  /**
   * The fanti_ group is contiguous from 0x1f5 to 0x233. That is 0x3e = 62 steps, or 63 entries,
   * the same as the 63 fanti_ fields down to fanti_webview_actionbar_bg.
   */
  public static int fanti_actionsheet_header_bg = 0x7f0801f5;

  public static int fanti_ad_bottom_background = 0x7f0801f6;

  public static int fanti_ad_button_last_step = 0x7f0801f7;

  public static int fanti_ad_default_close = 0x7f0801f8;

  public static int fanti_ad_detail = 0x7f0801f9;

  public static int fanti_ad_download_app_progress = 0x7f0801fa;

  public static int fanti_ad_feed_app_info_bg = 0x7f0801fb;

  public static int fanti_ad_feed_btn_bg = 0x7f0801fc;

  public static int fanti_ad_feed_shake_bg = 0x7f0801fd;

  public static int fanti_ad_gradient_00a3f5_to_00c9fd_round_7 = 0x7f0801fe;

  public static int fanti_ad_reward_exit_bg = 0x7f0801ff;

  public static int fanti_ad_reward_exit_textview_bg = 0x7f080200;

  public static int fanti_ad_splash_shake_background = 0x7f080201;

  public static int fanti_bg_gradient_black = 0x7f080202;

  public static int fanti_bg_paster_watchad = 0x7f080203;

  public static int fanti_bg_reward_watchad = 0x7f080204;

  public static int fanti_bottom_download_bar_background = 0x7f080205;

  public static int fanti_browser_close_normal = 0x7f080206;

  public static int fanti_browser_close_pressed = 0x7f080207;

  public static int fanti_browser_more = 0x7f080208;

  public static int fanti_browser_more_selected = 0x7f080209;

  public static int fanti_browser_topbar_more_brower = 0x7f08020a;

  public static int fanti_browser_topbar_more_copy = 0x7f08020b;

  public static int fanti_browser_topbar_more_refresh = 0x7f08020c;

  public static int fanti_checkbox_checked = 0x7f08020d;

  public static int fanti_checkbox_unchecked = 0x7f08020e;

  /**
   * fanti_default_apk, fanti_default_apk_img and fanti_default_apk_img_1 are three distinct
   * resources with ids 0x20f, 0x210 and 0x211. A name that is a prefix of another sorts first, and
   * so it gets the lower id.
   */
  public static int fanti_default_apk = 0x7f08020f;

  public static int fanti_default_apk_img = 0x7f080210;

  public static int fanti_default_apk_img_1 = 0x7f080211;

  public static int fanti_feed_bg = 0x7f080212;

  public static int fanti_feed_count_down_icon_bg = 0x7f080213;

  public static int fanti_ic_close = 0x7f080214;

  public static int fanti_ic_dialog_close = 0x7f080215;

  public static int fanti_ic_mute = 0x7f080216;

  public static int fanti_ic_play = 0x7f080217;

  public static int fanti_ic_star = 0x7f080218;

  public static int fanti_ic_voice = 0x7f080219;

  public static int fanti_icon_back = 0x7f08021a;

  public static int fanti_icon_error_noresource = 0x7f08021b;

  public static int fanti_iv_more = 0x7f08021c;

  public static int fanti_player_sound_off = 0x7f08021d;

  public static int fanti_player_sound_on = 0x7f08021e;

  public static int fanti_reward_close_normal = 0x7f08021f;

  public static int fanti_reward_download_btn_bg = 0x7f080220;

  public static int fanti_reward_info_bg = 0x7f080221;

  /**
   * Names that differ only after a long shared prefix still map to separate, adjacent ids.
   * Swapping one of them for another swaps the whole resource, not a variant of it.
   */
  public static int fanti_selector_btn_radius_12_blue_stroke_bg = 0x7f080222;

  public static int fanti_selector_btn_radius_blue_bottom = 0x7f080223;

  public static int fanti_selector_icon_checkbox = 0x7f080224;

  public static int fanti_shake_phone = 0x7f080225;

  public static int fanti_shape_btn_radius_12_blue_2490fa_stroke = 0x7f080226;

  public static int fanti_shape_btn_radius_12_blue_2692ff_stroke = 0x7f080227;

  public static int fanti_shape_btn_radius_blue_2490fa = 0x7f080228;

  public static int fanti_shape_btn_radius_blue_2692ff = 0x7f080229;

  public static int fanti_shape_shake_phone = 0x7f08022a;

  public static int fanti_splash_ad_bg_dsp_name = 0x7f08022b;

  public static int fanti_splash_dsp_bg = 0x7f08022c;

  public static int fanti_splash_dsp_bg_count_down = 0x7f08022d;

  public static int fanti_splash_shake_circle = 0x7f08022e;

  public static int fanti_web_close_normal = 0x7f08022f;

  public static int fanti_web_close_pressed = 0x7f080230;

  public static int fanti_web_close_selector = 0x7f080231;

  public static int fanti_webview_actionbar_bg = 0x7f080232;

  public static int fanti_webview_progressbar = 0x7f080233;

  /**
   * The hx_ fields are 0x238 and 0x239. The last fanti_ id was 0x233, so 0x234 through 0x237 are
   * skipped between the two groups.
   */
  public static int hx_icon_logo = 0x7f080238;

  public static int hx_icon_logo_r = 0x7f080239;

  /**
   * The ic_ ids are not contiguous. They are 0x243, then 0x246, then 0x24b through 0x24e, which
   * leaves 0x244–0x245 and 0x247–0x24a without a field in this class.
   */
  public static int ic_clock_black_24dp = 0x7f080243;

  public static int ic_keyboard_black_24dp = 0x7f080246;

  public static int ic_mtrl_checked_circle = 0x7f08024b;

  public static int ic_mtrl_chip_checked_black = 0x7f08024c;

  public static int ic_mtrl_chip_checked_circle = 0x7f08024d;

  public static int ic_mtrl_chip_close_circle = 0x7f08024e;

  /**
   * The jutui_ fields run from 0x26a to 0x26e, and jyad_ continues without a gap at 0x26f. Ending
   * at 0x276, jyad_ holds eight entries.
   */
  public static int jutui_countdown_bg = 0x7f08026a;

  public static int jutui_cta_bg = 0x7f08026b;

  public static int jutui_native_shake_bg_75 = 0x7f08026c;

  public static int jutui_region_bg_80 = 0x7f08026d;

  public static int jutui_shake_bg_80 = 0x7f08026e;

  public static int jyad_bg_ad_time = 0x7f08026f;

  public static int jyad_downloader_appinfo_btn = 0x7f080270;

  public static int jyad_downloader_bg_appinfo_dialog = 0x7f080271;

  public static int jyad_downloader_notify_arrow = 0x7f080272;

  public static int jyad_downloader_notify_bg = 0x7f080273;

  public static int jyad_downloader_notify_button = 0x7f080274;

  public static int jyad_downloader_notify_progress = 0x7f080275;

  public static int jyad_image_loading_shape = 0x7f080276;

  /**
   * The lh_ group starts at 0x278, one past an unused 0x277, and runs without gaps to 0x2a8. That
   * is 0x30 = 48 steps, or 49 entries, matching the 49 lh_ fields.
   */
  public static int lh_ad = 0x7f080278;

  public static int lh_ad_close = 0x7f080279;

  public static int lh_bg_alpha_oval = 0x7f08027a;

  public static int lh_bg_alpha_rect = 0x7f08027b;

  public static int lh_bg_alpha_rect_40 = 0x7f08027c;

  public static int lh_bg_alpha_rect_40_radius = 0x7f08027d;

  public static int lh_bg_alpha_rect_40_radius4 = 0x7f08027e;

  public static int lh_bg_button_blue = 0x7f08027f;

  public static int lh_bg_button_blue_new = 0x7f080280;

  public static int lh_bg_button_border_blue = 0x7f080281;

  public static int lh_bg_button_gray = 0x7f080282;

  public static int lh_bg_button_gray_new = 0x7f080283;

  public static int lh_bg_draw_botton = 0x7f080284;

  public static int lh_bg_oval_gray = 0x7f080285;

  public static int lh_bg_white = 0x7f080286;

  public static int lh_black_oval_gray = 0x7f080287;

  public static int lh_detail_background = 0x7f080288;

  public static int lh_dialog_bg = 0x7f080289;

  public static int lh_download_round = 0x7f08028a;

  public static int lh_gdt_logo = 0x7f08028b;

  public static int lh_ic_back = 0x7f08028c;

  public static int lh_ic_back_black = 0x7f08028d;

  public static int lh_ic_back_white = 0x7f08028e;

  public static int lh_ic_express_close = 0x7f08028f;

  public static int lh_ic_express_close_big = 0x7f080290;

  public static int lh_ic_gift = 0x7f080291;

  public static int lh_ksad_sdk_logo = 0x7f080292;

  /**
   * lh_pause, lh_pause_btn_style and lh_pause_pressed sort by their characters after "lh_pause",
   * with the bare name first. That gives 0x293, 0x294 and 0x295, and the lh_play trio later
   * follows the same pattern at 0x297–0x299.
   */
  public static int lh_pause = 0x7f080293;

  public static int lh_pause_btn_style = 0x7f080294;

  public static int lh_pause_pressed = 0x7f080295;

  public static int lh_pid_config = 0x7f080296;

  public static int lh_play = 0x7f080297;

  public static int lh_play_btn_style = 0x7f080298;

  public static int lh_play_pressed = 0x7f080299;

  public static int lh_player_center_play = 0x7f08029a;

  public static int lh_reward_video_bar_shape = 0x7f08029b;

  public static int lh_reward_video_creative_button_shape = 0x7f08029c;

  public static int lh_score = 0x7f08029d;

  public static int lh_shake = 0x7f08029e;

  public static int lh_shake_angle = 0x7f08029f;

  public static int lh_shake_bottom = 0x7f0802a0;

  public static int lh_shape_alpha_white_round_bg = 0x7f0802a1;

  public static int lh_shape_download_alertdialog = 0x7f0802a2;

  public static int lh_small_move = 0x7f0802a3;

  public static int lh_up_arraw = 0x7f0802a4;

  public static int lh_video_player_icon_audio_vol_mute_new = 0x7f0802a5;

  public static int lh_video_player_icon_audio_vol_new = 0x7f0802a6;

  public static int lh_voice_closed = 0x7f0802a7;

  public static int lh_voice_open = 0x7f0802a8;

  /**
   * The ly_ fields cover 0x2ab through 0x2b4, ten entries. The last lh_ id was 0x2a8, so 0x2a9 and
   * 0x2aa fall between the groups unused here.
   */
  public static int ly_background_down_time = 0x7f0802ab;

  public static int ly_bg_circular_bead_blue = 0x7f0802ac;

  public static int ly_bg_circular_bead_white = 0x7f0802ad;

  public static int ly_bg_constellatory = 0x7f0802ae;

  public static int ly_bg_enhance_video_down = 0x7f0802af;

  public static int ly_bg_round_reward_look = 0x7f0802b0;

  public static int ly_constellatory_progress = 0x7f0802b1;

  public static int ly_constellatory_progress_bg = 0x7f0802b2;

  public static int ly_gdt_splash_bg = 0x7f0802b3;

  public static int ly_splash_click_bg = 0x7f0802b4;

  /**
   * material_ begins at 0x2c0, so the eleven entry numbers 0x2b5 through 0x2bf have no field in
   * this class. The group then runs contiguously to 0x2c9.
   */
  public static int material_cursor_drawable = 0x7f0802c0;

  public static int material_ic_calendar_black_24dp = 0x7f0802c1;

  public static int material_ic_clear_black_24dp = 0x7f0802c2;

  public static int material_ic_edit_black_24dp = 0x7f0802c3;

  public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f0802c4;

  public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f0802c5;

  public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0802c6;

  public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f0802c7;

  public static int material_ic_menu_arrow_down_black_24dp = 0x7f0802c8;

  public static int material_ic_menu_arrow_up_black_24dp = 0x7f0802c9;

  /**
   * The mtrl_ ids are broken up. They run 0x306 through 0x30a, then 0x30e, 0x310, 0x311 and
   * finally 0x31f, skipping 0x30b–0x30d, 0x30f and 0x312–0x31e.
   */
  public static int mtrl_dialog_background = 0x7f080306;

  public static int mtrl_dropdown_arrow = 0x7f080307;

  public static int mtrl_ic_arrow_drop_down = 0x7f080308;

  public static int mtrl_ic_arrow_drop_up = 0x7f080309;

  public static int mtrl_ic_cancel = 0x7f08030a;

  public static int mtrl_ic_error = 0x7f08030e;

  public static int mtrl_navigation_bar_item_background = 0x7f080310;

  public static int mtrl_popupmenu_background = 0x7f080311;

  /**
   * mtrl_tabs_default_indicator at 0x31f is followed directly by navigation_empty_icon at 0x320
   * and the first nmadssp_ field at 0x321, so these three groups leave no gaps between them.
   */
  public static int mtrl_tabs_default_indicator = 0x7f08031f;

  public static int navigation_empty_icon = 0x7f080320;

  /**
   * The nmadssp_ group is contiguous from 0x321 to 0x356. That is 0x35 = 53 steps, or 54 entries,
   * one for each nmadssp_ field down to nmadssp_webview_close.
   */
  public static int nmadssp_ad_switch_full_screen = 0x7f080321;

  public static int nmadssp_app_icon_default = 0x7f080322;

  public static int nmadssp_audio_off = 0x7f080323;

  public static int nmadssp_audio_on = 0x7f080324;

  public static int nmadssp_back_white = 0x7f080325;

  public static int nmadssp_button_frame_shape = 0x7f080326;

  public static int nmadssp_button_frame_shape_cta_s = 0x7f080327;

  public static int nmadssp_button_frame_shape_progress = 0x7f080328;

  public static int nmadssp_button_frame_splash_shape = 0x7f080329;

  public static int nmadssp_check_info = 0x7f08032a;

  public static int nmadssp_check_info_bg = 0x7f08032b;

  public static int nmadssp_checkbox_selector = 0x7f08032c;

  public static int nmadssp_close = 0x7f08032d;

  public static int nmadssp_container_dialog_shape = 0x7f08032e;

  public static int nmadssp_container_frame_shape_bottom = 0x7f08032f;

  public static int nmadssp_container_frame_shape_download = 0x7f080330;

  public static int nmadssp_container_frame_shape_top = 0x7f080331;

  public static int nmadssp_dialog_bg = 0x7f080332;

  public static int nmadssp_dislike = 0x7f080333;

  public static int nmadssp_dislike_close = 0x7f080334;

  public static int nmadssp_dislike_rect_bg = 0x7f080335;

  public static int nmadssp_h5_cta = 0x7f080336;

  public static int nmadssp_h5_icon_default = 0x7f080337;

  public static int nmadssp_hands_swipe = 0x7f080338;

  public static int nmadssp_ic_launcher = 0x7f080339;

  public static int nmadssp_icon_close_gray = 0x7f08033a;

  public static int nmadssp_icon_replay = 0x7f08033b;

  public static int nmadssp_icon_shake = 0x7f08033c;

  public static int nmadssp_icon_shake_background = 0x7f08033d;

  public static int nmadssp_icon_shuffle_on = 0x7f08033e;

  public static int nmadssp_logo_ad = 0x7f08033f;

  public static int nmadssp_logo_gray = 0x7f080340;

  public static int nmadssp_more_horizontal = 0x7f080341;

  public static int nmadssp_reward_close = 0x7f080342;

  public static int nmadssp_reward_video_app_img_shape = 0x7f080343;

  public static int nmadssp_reward_video_bar_shape = 0x7f080344;

  public static int nmadssp_reward_video_count_down_bg = 0x7f080345;

  public static int nmadssp_reward_video_cta_btn_shape = 0x7f080346;

  public static int nmadssp_reward_video_download_bg = 0x7f080347;

  public static int nmadssp_reward_video_info_bg = 0x7f080348;

  public static int nmadssp_reward_video_shake_shape = 0x7f080349;

  public static int nmadssp_reward_video_tv_shape = 0x7f08034a;

  public static int nmadssp_shake_arr = 0x7f08034b;

  public static int nmadssp_shake_mobile = 0x7f08034c;

  public static int nmadssp_shake_white_text = 0x7f08034d;

  public static int nmadssp_skip_bg = 0x7f08034e;

  public static int nmadssp_stream_count_down_bg = 0x7f08034f;

  public static int nmadssp_text_ad = 0x7f080350;

  public static int nmadssp_toast_shack = 0x7f080351;

  public static int nmadssp_triangle_up = 0x7f080352;

  public static int nmadssp_up_arrow = 0x7f080353;

  public static int nmadssp_voice_drawable = 0x7f080354;

  public static int nmadssp_webview_back = 0x7f080355;

  public static int nmadssp_webview_close = 0x7f080356;

  /**
   * The notification_ fields take 0x357 through 0x35e and then 0x360. Entry 0x35f has no field
   * here, so this group is not a single unbroken run either.
   */
  public static int notification_action_background = 0x7f080357;

  public static int notification_bg = 0x7f080358;

  public static int notification_bg_low = 0x7f080359;

  public static int notification_bg_low_normal = 0x7f08035a;

  public static int notification_bg_low_pressed = 0x7f08035b;

  public static int notification_bg_normal = 0x7f08035c;

  public static int notification_bg_normal_pressed = 0x7f08035d;

  public static int notification_icon_background = 0x7f08035e;

  public static int notification_template_icon_bg = 0x7f080360;

  public static int notification_template_icon_low_bg = 0x7f080361;

  public static int notification_tile_bg = 0x7f080362;

  /**
   * notify_ sorts after notification_ because the sixth letters differ, 'i' before 'y'. That puts
   * notify_panel_notification_icon_bg at 0x363, after notification_tile_bg at 0x362.
   */
  public static int notify_panel_notification_icon_bg = 0x7f080363;

  /**
   * ptg_ starts at 0x367, leaving 0x364–0x366 unused here, and runs contiguously to 0x374 for 14
   * entries.
   */
  public static int ptg_api_logo = 0x7f080367;

  public static int ptg_ic_download = 0x7f080368;

  public static int ptg_ic_player_center_start = 0x7f080369;

  public static int ptg_ic_player_mute = 0x7f08036a;

  public static int ptg_ic_player_unmute = 0x7f08036b;

  public static int ptg_icon_close_home = 0x7f08036c;

  public static int ptg_icon_reward = 0x7f08036d;

  public static int ptg_icon_rotating = 0x7f08036e;

  public static int ptg_icon_shark = 0x7f08036f;

  public static int ptg_img_back_arrow = 0x7f080370;

  public static int ptg_img_loading = 0x7f080371;

  public static int ptg_img_video_close = 0x7f080372;

  public static int ptg_img_web_close = 0x7f080373;

  public static int ptg_progress_bar = 0x7f080374;

  /**
   * The qm_ fields take 0x375 through 0x378 right after ptg_, and qy_ continues at 0x379 with no
   * gap.
   */
  public static int qm_download_small_icon = 0x7f080375;

  public static int qm_progressbar_download_color = 0x7f080376;

  public static int qm_shape_rect_download_cancel = 0x7f080377;

  public static int qm_shape_rect_download_control = 0x7f080378;

  /**
   * The qy_ group is the largest contiguous run. It goes from 0x379 to 0x3e7, which is 0x6e = 110
   * steps, or 111 entries, matching the 111 qy_ fields down to qy_web_back.
   */
  public static int qy_ad_tag = 0x7f080379;

  public static int qy_animated_double_arrow = 0x7f08037a;

  public static int qy_bg_corner10_solid_black10 = 0x7f08037b;

  public static int qy_bg_corner10_solid_grey = 0x7f08037c;

  public static int qy_bg_corner15_solid_white = 0x7f08037d;

  public static int qy_bg_corner30_solid_grey = 0x7f08037e;

  public static int qy_bg_corner8_solid_white95 = 0x7f08037f;

  public static int qy_bg_corners10_gradient_gold = 0x7f080380;

  public static int qy_bg_corners10_gradient_gold16 = 0x7f080381;

  public static int qy_bg_corners15_stroke1_white40_solid_no = 0x7f080382;

  public static int qy_bg_corners18_stroke1_green_solid_white = 0x7f080383;

  public static int qy_bg_corners20_solid_grey = 0x7f080384;

  public static int qy_bg_corners50_stroke1_white40_solid_black = 0x7f080385;

  public static int qy_bg_corners7_stroke1_white_solid_white = 0x7f080386;

  public static int qy_bg_coupon = 0x7f080387;

  public static int qy_bg_interstitial_background = 0x7f080388;

  public static int qy_bg_pop_corners = 0x7f080389;

  public static int qy_bg_reward_exit_dialog = 0x7f08038a;

  public static int qy_bg_reward_interactive = 0x7f08038b;

  public static int qy_bg_splash_btn_corners = 0x7f08038c;

  public static int qy_bg_splash_rectify_button = 0x7f08038d;

  public static int qy_bg_splash_text_corners = 0x7f08038e;

  public static int qy_bg_stroke_exit_dialog_icon_bg = 0x7f08038f;

  public static int qy_bg_stroke_red_btn = 0x7f080390;

  public static int qy_bg_task_page_dialog_decoration = 0x7f080391;

  public static int qy_bg_toast = 0x7f080392;

  public static int qy_bg_trueview_app_icon_border = 0x7f080393;

  public static int qy_bg_white_stroke_2dp_round = 0x7f080394;

  public static int qy_comm_btn_blue = 0x7f080395;

  public static int qy_feed_icon_close = 0x7f080396;

  public static int qy_glow_circle = 0x7f080397;

  public static int qy_gradient_black_0_to_100_bg = 0x7f080398;

  public static int qy_gradient_black_100_to_0_bg = 0x7f080399;

  public static int qy_gradient_corners_red_btn = 0x7f08039a;

  public static int qy_gradient_corners_vip_btn = 0x7f08039b;

  public static int qy_gradient_corners_vip_dialog = 0x7f08039c;

  public static int qy_gradient_corners_vip_hollow_btn = 0x7f08039d;

  public static int qy_gradient_green_button_bg = 0x7f08039e;

  public static int qy_gradient_yellow_to_red_icon_bg = 0x7f08039f;

  public static int qy_green_clear_key_normal2 = 0x7f0803a0;

  public static int qy_ic_ad_logo = 0x7f0803a1;

  public static int qy_ic_arrow_left_bold_with_bg = 0x7f0803a2;

  public static int qy_ic_arrow_left_no_bg = 0x7f0803a3;

  public static int qy_ic_arrow_left_normal = 0x7f0803a4;

  public static int qy_ic_arrow_left_pressed = 0x7f0803a5;

  public static int qy_ic_arrow_left_thin_with_bg = 0x7f0803a6;

  public static int qy_ic_arrow_right_grey = 0x7f0803a7;

  public static int qy_ic_arrow_right_red = 0x7f0803a8;

  public static int qy_ic_arrow_right_white = 0x7f0803a9;

  public static int qy_ic_baseline_star_24 = 0x7f0803aa;

  public static int qy_ic_close = 0x7f0803ab;

  public static int qy_ic_close_36_icon = 0x7f0803ac;

  public static int qy_ic_close_black = 0x7f0803ad;

  public static int qy_ic_close_white = 0x7f0803ae;

  public static int qy_ic_double_arrow = 0x7f0803af;

  public static int qy_ic_ia_c = 0x7f0803b0;

  /**
   * Within qy_ic_, longer names that share a prefix, such as qy_ic_loading_1 and the
   * qy_ic_loading_ variants after it, still follow plain character order. Their ids 0x3b1, 0x3b2
   * and 0x3b3 therefore sit side by side.
   */
  public static int qy_ic_loading_1 = 0x7f0803b1;

  public static int qy_ic_loading_double_arrow_no_bg = 0x7f0803b2;

  public static int qy_ic_loading_one_arrow_with_no_bg = 0x7f0803b3;

  public static int qy_ic_more_2x = 0x7f0803b4;

  public static int qy_ic_pause_with_no_bg = 0x7f0803b5;

  public static int qy_ic_player_click_back_selector = 0x7f0803b6;

  public static int qy_ic_ripple = 0x7f0803b7;

  public static int qy_ic_start_green = 0x7f0803b8;

  public static int qy_ic_start_next_green = 0x7f0803b9;

  public static int qy_ic_start_with_bg = 0x7f0803ba;

  public static int qy_ic_volume_off_no_bg = 0x7f0803bb;

  public static int qy_ic_volume_off_with_bg = 0x7f0803bc;

  public static int qy_ic_volume_on_no_bg = 0x7f0803bd;

  public static int qy_ic_volume_on_with_bg = 0x7f0803be;

  public static int qy_lg_ad_finger = 0x7f0803bf;

  public static int qy_lg_arrow = 0x7f0803c0;

  public static int qy_lg_arrow_90 = 0x7f0803c1;

  public static int qy_lg_cycle = 0x7f0803c2;

  public static int qy_lg_gift_box_big = 0x7f0803c3;

  public static int qy_lg_gift_box_big_2 = 0x7f0803c4;

  public static int qy_lg_gift_box_for_countdown = 0x7f0803c5;

  public static int qy_lg_hand_click = 0x7f0803c6;

  public static int qy_lg_hongbao = 0x7f0803c7;

  public static int qy_lg_jiagengli = 0x7f0803c8;

  public static int qy_lg_kiki = 0x7f0803c9;

  public static int qy_lg_phone = 0x7f0803ca;

  public static int qy_lg_rocket_2x = 0x7f0803cb;

  public static int qy_lg_shark = 0x7f0803cc;

  public static int qy_lg_slide = 0x7f0803cd;

  public static int qy_lg_slide2 = 0x7f0803ce;

  public static int qy_loading_anim = 0x7f0803cf;

  public static int qy_m_b_dl_bg = 0x7f0803d0;

  public static int qy_m_b_dl_btn = 0x7f0803d1;

  public static int qy_m_b_dl_e_bg = 0x7f0803d2;

  public static int qy_m_b_dl_s_bg = 0x7f0803d3;

  public static int qy_m_b_pot_bg = 0x7f0803d4;

  public static int qy_m_b_rd_bg = 0x7f0803d5;

  public static int qy_m_b_rd_btn = 0x7f0803d6;

  public static int qy_m_b_rd_c_btn = 0x7f0803d7;

  public static int qy_m_bd_manager_splash_btn = 0x7f0803d8;

  public static int qy_m_bd_webview_progressbar = 0x7f0803d9;

  public static int qy_media_play = 0x7f0803da;

  public static int qy_mute_img_selector = 0x7f0803db;

  public static int qy_r_back = 0x7f0803dc;

  public static int qy_r_t_bg = 0x7f0803dd;

  public static int qy_reward_bg = 0x7f0803de;

  public static int qy_seek_progress = 0x7f0803df;

  public static int qy_sound_off_l = 0x7f0803e0;

  public static int qy_sound_on_l = 0x7f0803e1;

  public static int qy_splash_area_bg = 0x7f0803e2;

  public static int qy_splash_shake_bg = 0x7f0803e3;

  public static int qy_splash_skip_ad = 0x7f0803e4;

  public static int qy_top_bg = 0x7f0803e5;

  public static int qy_video_load = 0x7f0803e6;

  public static int qy_web_back = 0x7f0803e7;

  /**
   * The tooltip_ fields jump from the last qy_ id 0x3e7 to 0x46f, skipping 0x3e8 through 0x46e,
   * which is 135 entry numbers. tooltip_frame_light at 0x7f080470 is the highest id in this class.
   */
  public static int tooltip_frame_dark = 0x7f08046f;

  public static int tooltip_frame_light = 0x7f080470;

  /**
   * As the sole constructor is private, any attempt to create an instance from outside this class
   * fails at compile time. The body is empty because the class keeps no per-instance state.
   */
  private R$drawable() {}
}
