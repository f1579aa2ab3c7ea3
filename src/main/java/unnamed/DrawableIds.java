/*
 * Groups int identifiers as public static final fields for lookup by name; nothing here reads
 * them. Values ascend in declaration order from 2131230729 to 2131231265, each distinct, with gaps
 * between runs. 45 of the 108 fields are blank finals set in the static block, the rest have
 * constant initializers, and that split decides whether users see an inlined value or a run-time
 * read.
 */
package unnamed;

/**
 * Final, so it cannot be subclassed; it declares no constructor, so the implicit public one
 * applies.
 */
public final class DrawableIds {
   /**
    * Blank final with no initializer, so it is not a constant variable: javac cannot inline it,
    * and each read from another class first initializes DrawableIds and runs the static block,
    * which sets 2131230729 here.
    */
   public static final int abc_ab_share_pack_mtrl_alpha;
   /**
    * The constant initializer makes this a compile-time constant: javac copies 2131230730 into
    * every class that references it, so changing the value here without recompiling those classes
    * leaves them with the old number. Such fields may serve as switch case labels; the blank
    * finals may not.
    */
   public static final int abc_action_bar_item_background_material = 2131230730;
   public static final int abc_btn_borderless_material;
   public static final int abc_btn_check_material;
   public static final int abc_btn_check_material_anim;
   /**
    * Inline and static-block values interleave: the field above gets 2131230733 in the static
    * block and this one 2131230734 here, so the ascending sequence can only be checked by reading
    * both places.
    */
   public static final int abc_btn_check_to_on_mtrl_000 = 2131230734;
   public static final int abc_btn_check_to_on_mtrl_015 = 2131230735;
   public static final int abc_btn_colored_material;
   public static final int abc_btn_default_mtrl_shape;
   public static final int abc_btn_radio_material;
   public static final int abc_btn_radio_material_anim;
   public static final int abc_btn_radio_to_on_mtrl_000 = 2131230740;
   public static final int abc_btn_radio_to_on_mtrl_015 = 2131230741;
   public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230742;
   public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230743;
   public static final int abc_cab_background_internal_bg;
   public static final int abc_cab_background_top_material;
   public static final int abc_cab_background_top_mtrl_alpha;
   public static final int abc_control_background_material = 2131230747;
   public static final int abc_dialog_material_background;
   public static final int abc_edit_text_material;
   public static final int abc_ic_ab_back_material = 2131230750;
   public static final int abc_ic_arrow_drop_right_black_24dp = 2131230751;
   public static final int abc_ic_clear_material = 2131230752;
   public static final int abc_ic_commit_search_api_mtrl_alpha;
   public static final int abc_ic_go_search_api_material = 2131230754;
   public static final int abc_ic_menu_copy_mtrl_am_alpha;
   public static final int abc_ic_menu_cut_mtrl_alpha;
   public static final int abc_ic_menu_overflow_material = 2131230757;
   public static final int abc_ic_menu_paste_mtrl_am_alpha;
   public static final int abc_ic_menu_selectall_mtrl_alpha;
   public static final int abc_ic_menu_share_mtrl_alpha;
   public static final int abc_ic_search_api_material = 2131230761;
   public static final int abc_ic_star_black_16dp = 2131230762;
   public static final int abc_ic_star_black_36dp = 2131230763;
   public static final int abc_ic_star_black_48dp = 2131230764;
   public static final int abc_ic_star_half_black_16dp = 2131230765;
   public static final int abc_ic_star_half_black_36dp = 2131230766;
   public static final int abc_ic_star_half_black_48dp = 2131230767;
   public static final int abc_ic_voice_search_api_material = 2131230768;
   public static final int abc_item_background_holo_dark = 2131230769;
   public static final int abc_item_background_holo_light = 2131230770;
   public static final int abc_list_divider_material = 2131230771;
   public static final int abc_list_divider_mtrl_alpha;
   public static final int abc_list_focused_holo = 2131230773;
   public static final int abc_list_longpressed_holo = 2131230774;
   public static final int abc_list_pressed_holo_dark = 2131230775;
   public static final int abc_list_pressed_holo_light = 2131230776;
   public static final int abc_list_selector_background_transition_holo_dark = 2131230777;
   public static final int abc_list_selector_background_transition_holo_light = 2131230778;
   public static final int abc_list_selector_disabled_holo_dark = 2131230779;
   public static final int abc_list_selector_disabled_holo_light = 2131230780;
   public static final int abc_list_selector_holo_dark = 2131230781;
   public static final int abc_list_selector_holo_light = 2131230782;
   public static final int abc_menu_hardkey_panel_mtrl_mult;
   public static final int abc_popup_background_mtrl_mult;
   public static final int abc_ratingbar_indicator_material;
   public static final int abc_ratingbar_material;
   public static final int abc_ratingbar_small_material;
   public static final int abc_scrubber_control_off_mtrl_alpha = 2131230788;
   public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230789;
   public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230790;
   public static final int abc_scrubber_primary_mtrl_alpha = 2131230791;
   public static final int abc_scrubber_track_mtrl_alpha = 2131230792;
   public static final int abc_seekbar_thumb_material;
   public static final int abc_seekbar_tick_mark_material;
   public static final int abc_seekbar_track_material;
   public static final int abc_spinner_mtrl_am_alpha;
   public static final int abc_spinner_textfield_background_material;
   public static final int abc_switch_thumb_material;
   public static final int abc_switch_track_mtrl_alpha;
   public static final int abc_tab_indicator_material;
   public static final int abc_tab_indicator_mtrl_alpha = 2131230801;
   public static final int abc_text_cursor_material;
   public static final int abc_text_select_handle_left_mtrl_dark;
   public static final int abc_text_select_handle_left_mtrl_light;
   public static final int abc_text_select_handle_middle_mtrl_dark;
   public static final int abc_text_select_handle_middle_mtrl_light;
   public static final int abc_text_select_handle_right_mtrl_dark;
   public static final int abc_text_select_handle_right_mtrl_light;
   public static final int abc_textfield_activated_mtrl_alpha;
   public static final int abc_textfield_default_mtrl_alpha;
   public static final int abc_textfield_search_activated_mtrl_alpha;
   public static final int abc_textfield_search_default_mtrl_alpha;
   public static final int abc_textfield_search_material;
   /**
    * Last of the unbroken run from 2131230729; every value up to here is one more than the
    * previous field's, counting those set in the static block.
    */
   public static final int abc_vector_test = 2131230814;
   /**
    * The sequence jumps from 2131230814 to 2131230886 here; no field of this class uses the
    * numbers in between.
    */
   public static final int btn_checkbox_checked_mtrl = 2131230886;
   public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230887;
   public static final int btn_checkbox_unchecked_mtrl = 2131230888;
   public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230889;
   /**
    * Another gap: 2131230890 to 2131230893 are skipped after the checkbox fields.
    */
   public static final int btn_radio_off_mtrl = 2131230894;
   public static final int btn_radio_off_to_on_mtrl_animation = 2131230895;
   public static final int btn_radio_on_mtrl = 2131230896;
   public static final int btn_radio_on_to_off_mtrl_animation = 2131230897;
   /**
    * Values resume at 2131231211; these notification fields hold the same numbers as the
    * same-named fields of NotificationIds, so a change in one class needs the matching change in
    * the other.
    */
   public static final int notification_action_background = 2131231211;
   public static final int notification_bg = 2131231212;
   public static final int notification_bg_low = 2131231213;
   public static final int notification_bg_low_normal = 2131231214;
   public static final int notification_bg_low_pressed = 2131231215;
   public static final int notification_bg_normal = 2131231216;
   public static final int notification_bg_normal_pressed = 2131231217;
   public static final int notification_icon_background = 2131231218;
   /**
    * 2131231219 is skipped between this field and the previous one.
    */
   public static final int notification_template_icon_bg = 2131231220;
   public static final int notification_template_icon_low_bg = 2131231221;
   public static final int notification_tile_bg = 2131231222;
   public static final int notify_panel_notification_icon_bg = 2131231223;
   /**
    * Last gap: 2131231224 to 2131231263 are unused before the final two fields.
    */
   public static final int tooltip_frame_dark = 2131231264;
   public static final int tooltip_frame_light = 2131231265;

   static {
      // Runs once, when DrawableIds is first initialized, and must assign every blank final
      // exactly once, which javac enforces; the assignments follow declaration order, so they give
      // the same ascending values read top to bottom.
      abc_ab_share_pack_mtrl_alpha = 2131230729;
      abc_btn_borderless_material = 2131230731;
      abc_btn_check_material = 2131230732;
      abc_btn_check_material_anim = 2131230733;
      abc_btn_colored_material = 2131230736;
      abc_btn_default_mtrl_shape = 2131230737;
      abc_btn_radio_material = 2131230738;
      abc_btn_radio_material_anim = 2131230739;
      abc_cab_background_internal_bg = 2131230744;
      abc_cab_background_top_material = 2131230745;
      abc_cab_background_top_mtrl_alpha = 2131230746;
      abc_dialog_material_background = 2131230748;
      abc_edit_text_material = 2131230749;
      abc_ic_commit_search_api_mtrl_alpha = 2131230753;
      abc_ic_menu_copy_mtrl_am_alpha = 2131230755;
      abc_ic_menu_cut_mtrl_alpha = 2131230756;
      abc_ic_menu_paste_mtrl_am_alpha = 2131230758;
      abc_ic_menu_selectall_mtrl_alpha = 2131230759;
      abc_ic_menu_share_mtrl_alpha = 2131230760;
      abc_list_divider_mtrl_alpha = 2131230772;
      abc_menu_hardkey_panel_mtrl_mult = 2131230783;
      abc_popup_background_mtrl_mult = 2131230784;
      abc_ratingbar_indicator_material = 2131230785;
      abc_ratingbar_material = 2131230786;
      abc_ratingbar_small_material = 2131230787;
      abc_seekbar_thumb_material = 2131230793;
      abc_seekbar_tick_mark_material = 2131230794;
      abc_seekbar_track_material = 2131230795;
      abc_spinner_mtrl_am_alpha = 2131230796;
      abc_spinner_textfield_background_material = 2131230797;
      abc_switch_thumb_material = 2131230798;
      abc_switch_track_mtrl_alpha = 2131230799;
      abc_tab_indicator_material = 2131230800;
      abc_text_cursor_material = 2131230802;
      abc_text_select_handle_left_mtrl_dark = 2131230803;
      abc_text_select_handle_left_mtrl_light = 2131230804;
      abc_text_select_handle_middle_mtrl_dark = 2131230805;
      abc_text_select_handle_middle_mtrl_light = 2131230806;
      abc_text_select_handle_right_mtrl_dark = 2131230807;
      abc_text_select_handle_right_mtrl_light = 2131230808;
      abc_textfield_activated_mtrl_alpha = 2131230809;
      abc_textfield_default_mtrl_alpha = 2131230810;
      abc_textfield_search_activated_mtrl_alpha = 2131230811;
      abc_textfield_search_default_mtrl_alpha = 2131230812;
      // After this last assignment class initialization ends and all 45 blank finals hold their
      // values.
      abc_textfield_search_material = 2131230813;
   }
}
