/*
 * Holds a fixed table of named int constants, one per color entry, that other code refers to by
 * name instead of by number. Every value has the upper half 0x7f06. The lower half counts up by
 * one from 0x0000 to 0x0184, in declaration order, and that order is the ASCII order of the names.
 * Each field is a static final int with a constant initializer, so Java copies the number into
 * every class that reads it. A changed value therefore reaches other classes only after they are
 * recompiled.
 */
package com.renteto;

/**
 * Declared final with only static members, so callers read each entry as R$color.name and no
 * instance or subclass is involved.
 */
public final class R$color {
    /**
     * The first entry takes lower half 0x0000. Each later entry's value is 0x7f060000 plus its
     * zero-based position in the list, so a value can be mapped back to its place here and the
     * reverse.
     */
    public static final int C_121212 = 0x7f060000;
    public static final int C_242424 = 0x7f060001;
    public static final int C_444444 = 0x7f060002;
    public static final int C_656565 = 0x7f060003;
    public static final int C_9B9B9B = 0x7f060004;
    public static final int C_BDBDBD = 0x7f060005;
    public static final int C_E3E3E3 = 0x7f060006;
    public static final int C_F2F2F2 = 0x7f060007;
    /**
     * Lowercase names start here because in ASCII a capital 'C' (0x43) sorts before 'a' (0x61).
     * This name is the ninth entry, index 8, which gives 0x7f060008.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060008;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060009;
    public static final int abc_btn_colored_borderless_text_material = 0x7f06000a;
    public static final int abc_btn_colored_text_material = 0x7f06000b;
    public static final int abc_color_highlight_material = 0x7f06000c;
    public static final int abc_decor_view_status_guard = 0x7f06000d;
    public static final int abc_decor_view_status_guard_light = 0x7f06000e;
    public static final int abc_hint_foreground_material_dark = 0x7f06000f;
    public static final int abc_hint_foreground_material_light = 0x7f060010;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f060011;
    public static final int abc_primary_text_disable_only_material_light = 0x7f060012;
    public static final int abc_primary_text_material_dark = 0x7f060013;
    public static final int abc_primary_text_material_light = 0x7f060014;
    public static final int abc_search_url_text = 0x7f060015;
    public static final int abc_search_url_text_normal = 0x7f060016;
    public static final int abc_search_url_text_pressed = 0x7f060017;
    public static final int abc_search_url_text_selected = 0x7f060018;
    public static final int abc_secondary_text_material_dark = 0x7f060019;
    public static final int abc_secondary_text_material_light = 0x7f06001a;
    public static final int abc_tint_btn_checkable = 0x7f06001b;
    public static final int abc_tint_default = 0x7f06001c;
    public static final int abc_tint_edittext = 0x7f06001d;
    public static final int abc_tint_seek_thumb = 0x7f06001e;
    public static final int abc_tint_spinner = 0x7f06001f;
    public static final int abc_tint_switch_track = 0x7f060020;
    public static final int accent_material_dark = 0x7f060021;
    public static final int accent_material_light = 0x7f060022;
    /**
     * actionBarText sorts ahead of actionbar_divider because capital 'B' (66) comes before 'b'
     * (98). The two names therefore take the adjacent values 0x23 and 0x24.
     */
    public static final int actionBarText = 0x7f060023;
    public static final int actionbar_divider = 0x7f060024;
    public static final int androidColorForeground = 0x7f060025;
    public static final int androidWindowBackground = 0x7f060026;
    public static final int androidx_core_ripple_material_light = 0x7f060027;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f060028;
    public static final int avatar_bg = 0x7f060029;
    public static final int background_floating_material_dark = 0x7f06002a;
    public static final int background_floating_material_light = 0x7f06002b;
    public static final int background_material_dark = 0x7f06002c;
    public static final int background_material_light = 0x7f06002d;
    /**
     * bgBigCardSummary (0x2e) and bg_big_card_summary (0x39) differ only in case and underscores
     * but are separate constants with different values. Code must use the exact spelling it means.
     */
    public static final int bgBigCardSummary = 0x7f06002e;
    public static final int bgCard = 0x7f06002f;
    public static final int bgCollapsedComment = 0x7f060030;
    public static final int bgColorOthers = 0x7f060031;
    public static final int bgColorPrimary = 0x7f060032;
    public static final int bgColorSecondary = 0x7f060033;
    public static final int bgCommentReply = 0x7f060034;
    public static final int bgImagePlaceholder = 0x7f060035;
    public static final int bgKeyWord = 0x7f060036;
    public static final int bgPostItem = 0x7f060037;
    public static final int bgQuickView = 0x7f060038;
    /**
     * Names with bg_ come after every camel-case bg name because '_' (95) sorts after all capital
     * letters. It still sorts before any lowercase letter, so bg_big_card_summary lands at index
     * 0x39 = 57.
     */
    public static final int bg_big_card_summary = 0x7f060039;
    public static final int bg_comment_guideline = 0x7f06003a;
    public static final int bg_dialog_color = 0x7f06003b;
    public static final int bg_dialog_shadow = 0x7f06003c;
    public static final int bg_dialog_two_btn_cancel = 0x7f06003d;
    public static final int bg_home_channel_tab = 0x7f06003e;
    public static final int bg_loading_layer = 0x7f06003f;
    public static final int bg_mark_seek_bar = 0x7f060040;
    public static final int bg_push_settings = 0x7f060041;
    public static final int bg_refresh = 0x7f060042;
    public static final int bg_splash_color = 0x7f060043;
    public static final int bg_sub_channel_item_un_select = 0x7f060044;
    public static final int bottom_nav_text_selected = 0x7f060045;
    public static final int brief_tag = 0x7f060046;
    public static final int bright_foreground_disabled_material_dark = 0x7f060047;
    public static final int bright_foreground_disabled_material_light = 0x7f060048;
    public static final int bright_foreground_inverse_material_dark = 0x7f060049;
    public static final int bright_foreground_inverse_material_light = 0x7f06004a;
    public static final int bright_foreground_material_dark = 0x7f06004b;
    public static final int bright_foreground_material_light = 0x7f06004c;
    public static final int browser_actions_bg_grey = 0x7f06004d;
    public static final int browser_actions_divider_color = 0x7f06004e;
    public static final int browser_actions_text_color = 0x7f06004f;
    public static final int browser_actions_title_color = 0x7f060050;
    public static final int btn_red = 0x7f060051;
    public static final int button_material_dark = 0x7f060052;
    public static final int button_material_light = 0x7f060053;
    public static final int cardview_dark_background = 0x7f060054;
    public static final int cardview_light_background = 0x7f060055;
    public static final int cardview_shadow_end_color = 0x7f060056;
    public static final int cardview_shadow_start_color = 0x7f060057;
    public static final int channel_more_gray_text = 0x7f060058;
    public static final int checkbox_themeable_attribute_color = 0x7f060059;
    /**
     * colorSwitchThumbNormal precedes the com_ names because the third letter 'l' sorts before
     * 'm'.
     */
    public static final int close = 0x7f06005a;
    public static final int colorSwitchThumbNormal = 0x7f06005b;
    public static final int com_facebook_blue = 0x7f06005c;
    public static final int com_facebook_button_background_color = 0x7f06005d;
    public static final int com_facebook_button_background_color_disabled = 0x7f06005e;
    public static final int com_facebook_button_background_color_pressed = 0x7f06005f;
    public static final int com_facebook_button_send_background_color = 0x7f060060;
    public static final int com_facebook_button_send_background_color_pressed = 0x7f060061;
    public static final int com_facebook_button_text_color = 0x7f060062;
    public static final int com_facebook_device_auth_text = 0x7f060063;
    public static final int com_facebook_likeboxcountview_border_color = 0x7f060064;
    public static final int com_facebook_likeboxcountview_text_color = 0x7f060065;
    public static final int com_facebook_likeview_text_color = 0x7f060066;
    public static final int com_facebook_messenger_blue = 0x7f060067;
    public static final int com_facebook_primary_button_disabled_text_color = 0x7f060068;
    public static final int com_facebook_primary_button_pressed_text_color = 0x7f060069;
    public static final int com_facebook_primary_button_text_color = 0x7f06006a;
    public static final int com_facebook_send_button_text_color = 0x7f06006b;
    /**
     * com_smart_login_code (0x6c) sits before the common_ names because '_' sorts before 'm' at
     * the fourth character.
     */
    public static final int com_smart_login_code = 0x7f06006c;
    public static final int common_google_signin_btn_text_dark = 0x7f06006d;
    public static final int common_google_signin_btn_text_dark_default = 0x7f06006e;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f06006f;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f060070;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f060071;
    public static final int common_google_signin_btn_text_light = 0x7f060072;
    public static final int common_google_signin_btn_text_light_default = 0x7f060073;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f060074;
    public static final int common_google_signin_btn_text_light_focused = 0x7f060075;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f060076;
    public static final int common_google_signin_btn_tint = 0x7f060077;
    public static final int content_other_text = 0x7f060078;
    public static final int content_text_readed = 0x7f060079;
    public static final int design_bottom_navigation_shadow_color = 0x7f06007a;
    public static final int design_box_stroke_color = 0x7f06007b;
    public static final int design_dark_default_color_background = 0x7f06007c;
    public static final int design_dark_default_color_error = 0x7f06007d;
    public static final int design_dark_default_color_on_background = 0x7f06007e;
    public static final int design_dark_default_color_on_error = 0x7f06007f;
    public static final int design_dark_default_color_on_primary = 0x7f060080;
    public static final int design_dark_default_color_on_secondary = 0x7f060081;
    public static final int design_dark_default_color_on_surface = 0x7f060082;
    public static final int design_dark_default_color_primary = 0x7f060083;
    public static final int design_dark_default_color_primary_dark = 0x7f060084;
    public static final int design_dark_default_color_primary_variant = 0x7f060085;
    public static final int design_dark_default_color_secondary = 0x7f060086;
    public static final int design_dark_default_color_secondary_variant = 0x7f060087;
    public static final int design_dark_default_color_surface = 0x7f060088;
    public static final int design_default_color_background = 0x7f060089;
    public static final int design_default_color_error = 0x7f06008a;
    public static final int design_default_color_on_background = 0x7f06008b;
    public static final int design_default_color_on_error = 0x7f06008c;
    public static final int design_default_color_on_primary = 0x7f06008d;
    public static final int design_default_color_on_secondary = 0x7f06008e;
    public static final int design_default_color_on_surface = 0x7f06008f;
    public static final int design_default_color_primary = 0x7f060090;
    public static final int design_default_color_primary_dark = 0x7f060091;
    public static final int design_default_color_primary_variant = 0x7f060092;
    public static final int design_default_color_secondary = 0x7f060093;
    public static final int design_default_color_secondary_variant = 0x7f060094;
    public static final int design_default_color_surface = 0x7f060095;
    public static final int design_error = 0x7f060096;
    public static final int design_fab_shadow_end_color = 0x7f060097;
    public static final int design_fab_shadow_mid_color = 0x7f060098;
    public static final int design_fab_shadow_start_color = 0x7f060099;
    public static final int design_fab_stroke_end_inner_color = 0x7f06009a;
    public static final int design_fab_stroke_end_outer_color = 0x7f06009b;
    public static final int design_fab_stroke_top_inner_color = 0x7f06009c;
    public static final int design_fab_stroke_top_outer_color = 0x7f06009d;
    public static final int design_icon_tint = 0x7f06009e;
    public static final int design_snackbar_background_color = 0x7f06009f;
    public static final int dialog_two_btn_cancel_tv = 0x7f0600a0;
    public static final int dialog_two_btn_desc_tv = 0x7f0600a1;
    public static final int dialog_two_btn_title_tv = 0x7f0600a2;
    public static final int dim_foreground_disabled_material_dark = 0x7f0600a3;
    public static final int dim_foreground_disabled_material_light = 0x7f0600a4;
    public static final int dim_foreground_material_dark = 0x7f0600a5;
    public static final int dim_foreground_material_light = 0x7f0600a6;
    public static final int dividerCommentEdit = 0x7f0600a7;
    public static final int dividerGrey = 0x7f0600a8;
    /**
     * dividerVertical (0xa9) precedes divider_bg (0xaa) by the same capital-before-underscore rule
     * seen with the bg names.
     */
    public static final int dividerVertical = 0x7f0600a9;
    public static final int divider_bg = 0x7f0600aa;
    public static final int divider_gray = 0x7f0600ab;
    public static final int error_color_material_dark = 0x7f0600ac;
    public static final int error_color_material_light = 0x7f0600ad;
    /**
     * The name is referenced with its double underscore exactly as written. Its value 0xae is
     * position 174 in the list.
     */
    public static final int expand__bar = 0x7f0600ae;
    public static final int feedback_grey = 0x7f0600af;
    public static final int follow_end_color = 0x7f0600b0;
    public static final int follow_start_color = 0x7f0600b1;
    public static final int foreground_material_dark = 0x7f0600b2;
    public static final int foreground_material_light = 0x7f0600b3;
    public static final int highlighted_text_material_dark = 0x7f0600b4;
    public static final int highlighted_text_material_light = 0x7f0600b5;
    public static final int hyper_link = 0x7f0600b6;
    public static final int inbox_unread_bg_color = 0x7f0600b7;
    public static final int infeed_card_background = 0x7f0600b8;
    public static final int infeed_list_background_color = 0x7f0600b9;
    public static final int interest_label_solid = 0x7f0600ba;
    public static final int interest_label_stroke = 0x7f0600bb;
    public static final int list_bgd = 0x7f0600bc;
    public static final int loading_shader = 0x7f0600bd;
    public static final int loading_shadow = 0x7f0600be;
    public static final int loading_wheel = 0x7f0600bf;
    public static final int location_item_bg = 0x7f0600c0;
    public static final int location_item_bg_pressed = 0x7f0600c1;
    public static final int location_select_bg = 0x7f0600c2;
    public static final int lp3_edit_cursor_color = 0x7f0600c3;
    public static final int mark_seek_bar_tick_select = 0x7f0600c4;
    public static final int material_blue_grey_800 = 0x7f0600c5;
    public static final int material_blue_grey_900 = 0x7f0600c6;
    public static final int material_blue_grey_950 = 0x7f0600c7;
    public static final int material_cursor_color = 0x7f0600c8;
    public static final int material_deep_teal_200 = 0x7f0600c9;
    public static final int material_deep_teal_500 = 0x7f0600ca;
    /**
     * The grey suffixes sort as text, not as numbers, so the order runs 100, 300, 50, 600. That
     * places material_grey_50 at 0xcd, just after material_grey_300 at 0xcc.
     */
    public static final int material_grey_100 = 0x7f0600cb;
    public static final int material_grey_300 = 0x7f0600cc;
    public static final int material_grey_50 = 0x7f0600cd;
    public static final int material_grey_600 = 0x7f0600ce;
    public static final int material_grey_800 = 0x7f0600cf;
    public static final int material_grey_850 = 0x7f0600d0;
    public static final int material_grey_900 = 0x7f0600d1;
    public static final int material_on_background_disabled = 0x7f0600d2;
    public static final int material_on_background_emphasis_high_type = 0x7f0600d3;
    public static final int material_on_background_emphasis_medium = 0x7f0600d4;
    public static final int material_on_primary_disabled = 0x7f0600d5;
    public static final int material_on_primary_emphasis_high_type = 0x7f0600d6;
    public static final int material_on_primary_emphasis_medium = 0x7f0600d7;
    public static final int material_on_surface_disabled = 0x7f0600d8;
    public static final int material_on_surface_emphasis_high_type = 0x7f0600d9;
    public static final int material_on_surface_emphasis_medium = 0x7f0600da;
    public static final int material_on_surface_stroke = 0x7f0600db;
    public static final int material_slider_active_tick_marks_color = 0x7f0600dc;
    public static final int material_slider_active_track_color = 0x7f0600dd;
    public static final int material_slider_halo_color = 0x7f0600de;
    public static final int material_slider_inactive_tick_marks_color = 0x7f0600df;
    public static final int material_slider_inactive_track_color = 0x7f0600e0;
    public static final int material_slider_thumb_color = 0x7f0600e1;
    public static final int material_timepicker_button_background = 0x7f0600e2;
    public static final int material_timepicker_button_stroke = 0x7f0600e3;
    public static final int material_timepicker_clock_text_color = 0x7f0600e4;
    public static final int material_timepicker_clockface = 0x7f0600e5;
    public static final int material_timepicker_modebutton_tint = 0x7f0600e6;
    public static final int mtrl_bottom_nav_colored_item_tint = 0x7f0600e7;
    public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f0600e8;
    public static final int mtrl_bottom_nav_item_tint = 0x7f0600e9;
    public static final int mtrl_bottom_nav_ripple_color = 0x7f0600ea;
    public static final int mtrl_btn_bg_color_selector = 0x7f0600eb;
    public static final int mtrl_btn_ripple_color = 0x7f0600ec;
    public static final int mtrl_btn_stroke_color_selector = 0x7f0600ed;
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f0600ee;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f0600ef;
    public static final int mtrl_btn_text_color_disabled = 0x7f0600f0;
    public static final int mtrl_btn_text_color_selector = 0x7f0600f1;
    public static final int mtrl_btn_transparent_bg_color = 0x7f0600f2;
    public static final int mtrl_calendar_item_stroke_color = 0x7f0600f3;
    public static final int mtrl_calendar_selected_range = 0x7f0600f4;
    public static final int mtrl_card_view_foreground = 0x7f0600f5;
    public static final int mtrl_card_view_ripple = 0x7f0600f6;
    public static final int mtrl_chip_background_color = 0x7f0600f7;
    public static final int mtrl_chip_close_icon_tint = 0x7f0600f8;
    public static final int mtrl_chip_surface_color = 0x7f0600f9;
    public static final int mtrl_chip_text_color = 0x7f0600fa;
    public static final int mtrl_choice_chip_background_color = 0x7f0600fb;
    public static final int mtrl_choice_chip_ripple_color = 0x7f0600fc;
    public static final int mtrl_choice_chip_text_color = 0x7f0600fd;
    public static final int mtrl_error = 0x7f0600fe;
    public static final int mtrl_fab_bg_color_selector = 0x7f0600ff;
    public static final int mtrl_fab_icon_text_color_selector = 0x7f060100;
    public static final int mtrl_fab_ripple_color = 0x7f060101;
    public static final int mtrl_filled_background_color = 0x7f060102;
    public static final int mtrl_filled_icon_tint = 0x7f060103;
    public static final int mtrl_filled_stroke_color = 0x7f060104;
    public static final int mtrl_indicator_text_color = 0x7f060105;
    public static final int mtrl_navigation_item_background_color = 0x7f060106;
    public static final int mtrl_navigation_item_icon_tint = 0x7f060107;
    public static final int mtrl_navigation_item_text_color = 0x7f060108;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f060109;
    public static final int mtrl_on_surface_ripple_color = 0x7f06010a;
    public static final int mtrl_outlined_icon_tint = 0x7f06010b;
    public static final int mtrl_outlined_stroke_color = 0x7f06010c;
    public static final int mtrl_popupmenu_overlay_color = 0x7f06010d;
    public static final int mtrl_scrim_color = 0x7f06010e;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f06010f;
    public static final int mtrl_tabs_icon_color_selector = 0x7f060110;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060111;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060112;
    public static final int mtrl_tabs_ripple_color = 0x7f060113;
    public static final int mtrl_text_btn_text_color_selector = 0x7f060114;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f060115;
    public static final int mtrl_textinput_disabled_color = 0x7f060116;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060117;
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f060118;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f060119;
    public static final int multi_image_hint_more_bg = 0x7f06011a;
    public static final int navi_bar_bg = 0x7f06011b;
    public static final int neutral_color_gray_100 = 0x7f06011c;
    public static final int neutral_color_gray_800 = 0x7f06011d;
    public static final int neutral_color_gray_900 = 0x7f06011e;
    public static final int neutral_color_white = 0x7f06011f;
    public static final int notification_action_color_filter = 0x7f060120;
    public static final int notification_icon_bg_color = 0x7f060121;
    public static final int notification_material_background_media_default_color = 0x7f060122;
    /**
     * opacity_8 comes before opacity_white_9 because the digit '8' (56) sorts below 'w'.
     */
    public static final int opacity_8 = 0x7f060123;
    public static final int opacity_white_9 = 0x7f060124;
    /**
     * pa_card_bg (0x125) precedes panel_bg (0x126) since '_' sorts before 'n' at the third
     * character.
     */
    public static final int pa_card_bg = 0x7f060125;
    public static final int panel_bg = 0x7f060126;
    /**
     * particleGray at 0x127 sorts ahead of all particle_ names, again because a capital letter
     * comes before '_'.
     */
    public static final int particleGray = 0x7f060127;
    public static final int particle_actionbar_night = 0x7f060128;
    public static final int particle_black = 0x7f060129;
    public static final int particle_blue = 0x7f06012a;
    public static final int particle_dark = 0x7f06012b;
    public static final int particle_divider_bg = 0x7f06012c;
    public static final int particle_gray_light = 0x7f06012d;
    public static final int particle_tag = 0x7f06012e;
    public static final int particle_tag_night = 0x7f06012f;
    public static final int particle_text_primary = 0x7f060130;
    public static final int particle_text_primary_night = 0x7f060131;
    public static final int particle_text_primary_read = 0x7f060132;
    public static final int particle_text_secondary = 0x7f060133;
    public static final int particle_transparent = 0x7f060134;
    public static final int particle_white = 0x7f060135;
    public static final int paywall_tips_bg = 0x7f060136;
    public static final int post_cnt_red = 0x7f060137;
    public static final int primary_dark_material_dark = 0x7f060138;
    public static final int primary_dark_material_light = 0x7f060139;
    public static final int primary_material_dark = 0x7f06013a;
    public static final int primary_material_light = 0x7f06013b;
    public static final int primary_text_default_material_dark = 0x7f06013c;
    public static final int primary_text_default_material_light = 0x7f06013d;
    public static final int primary_text_disabled_material_dark = 0x7f06013e;
    public static final int primary_text_disabled_material_light = 0x7f06013f;
    public static final int product_color_app_400 = 0x7f060140;
    public static final int pure_white = 0x7f060141;
    public static final int push_small_icon_accent_color = 0x7f060142;
    public static final int radiobutton_themeable_attribute_color = 0x7f060143;
    public static final int red_text_color = 0x7f060144;
    public static final int ripple_material_dark = 0x7f060145;
    public static final int ripple_material_light = 0x7f060146;
    public static final int secondary_text_default_material_dark = 0x7f060147;
    public static final int secondary_text_default_material_light = 0x7f060148;
    public static final int secondary_text_disabled_material_dark = 0x7f060149;
    public static final int secondary_text_disabled_material_light = 0x7f06014a;
    public static final int seek_point_color = 0x7f06014b;
    public static final int self_comment_tip_color = 0x7f06014c;
    public static final int star_green = 0x7f06014d;
    public static final int summary_bg_color = 0x7f06014e;
    public static final int switch_thumb_disabled_material_dark = 0x7f06014f;
    public static final int switch_thumb_disabled_material_light = 0x7f060150;
    public static final int switch_thumb_material_dark = 0x7f060151;
    public static final int switch_thumb_material_light = 0x7f060152;
    public static final int switch_thumb_normal_material_dark = 0x7f060153;
    public static final int switch_thumb_normal_material_light = 0x7f060154;
    public static final int tab_color_0 = 0x7f060155;
    public static final int tab_indicator = 0x7f060156;
    public static final int test_mtrl_calendar_day = 0x7f060157;
    public static final int test_mtrl_calendar_day_selected = 0x7f060158;
    public static final int textColorCardPrimary = 0x7f060159;
    public static final int textColorCardSecondary = 0x7f06015a;
    public static final int textColorDark = 0x7f06015b;
    public static final int textColorDark_light = 0x7f06015c;
    public static final int textColorGray = 0x7f06015d;
    /**
     * textColorHighlight_light_10 follows textColorHighlight_light directly because a name that is
     * a prefix of another sorts first. They take 0x15e and 0x15f.
     */
    public static final int textColorHighlight_light = 0x7f06015e;
    public static final int textColorHighlight_light_10 = 0x7f06015f;
    public static final int textColorOthers = 0x7f060160;
    public static final int textColorPrimary = 0x7f060161;
    public static final int textColorPrimary_light = 0x7f060162;
    public static final int textColorSecondary = 0x7f060163;
    public static final int textColorTertiary = 0x7f060164;
    public static final int textHighlightPrimary = 0x7f060165;
    public static final int textHighlightSecondary = 0x7f060166;
    /**
     * text_black (0x167) comes after every textColor and textHighlight name, since '_' sorts after
     * the capitals 'C' and 'H'.
     */
    public static final int text_black = 0x7f060167;
    public static final int text_color_primary = 0x7f060168;
    public static final int text_smart_bar_selected = 0x7f060169;
    public static final int text_smart_bar_unselected = 0x7f06016a;
    public static final int theme_actionbar_bg = 0x7f06016b;
    public static final int theme_card_bg = 0x7f06016c;
    public static final int theme_card_text_primary = 0x7f06016d;
    public static final int theme_card_text_primary_read = 0x7f06016e;
    public static final int theme_card_text_secondary = 0x7f06016f;
    public static final int theme_control_active_color = 0x7f060170;
    public static final int theme_control_normal_color = 0x7f060171;
    public static final int title_black = 0x7f060172;
    public static final int title_text = 0x7f060173;
    public static final int tooltip_background_dark = 0x7f060174;
    public static final int tooltip_background_light = 0x7f060175;
    public static final int transparent = 0x7f060176;
    public static final int txBigCardSummary = 0x7f060177;
    public static final int txBigCardTitle = 0x7f060178;
    /**
     * txSource (0x179) precedes txt_point_option_btn_deactivated (0x17a) because capital 'S' sorts
     * before lowercase 't'.
     */
    public static final int txSource = 0x7f060179;
    public static final int txt_point_option_btn_deactivated = 0x7f06017a;
    public static final int unfollow_color = 0x7f06017b;
    public static final int update_highlight_red = 0x7f06017c;
    public static final int weatherBgColorHour = 0x7f06017d;
    public static final int weatherTextColorBlue = 0x7f06017e;
    public static final int weatherTextColorHint = 0x7f06017f;
    public static final int weatherTextColorPrimary = 0x7f060180;
    public static final int weatherTextColorRed = 0x7f060181;
    public static final int weatherTextColorSecondary = 0x7f060182;
    public static final int weatherTextColorValue = 0x7f060183;
    /**
     * The last entry has lower half 0x184 = 388. With no gaps from 0x000, the table holds 389
     * entries.
     */
    public static final int white_bgd = 0x7f060184;
}
