/*
 * Holds integer layout resource ids for this package's activities to pass to setContentView;
 * WebViewActivity uses main for its screen. The class holds only static constants and is declared
 * abstract so that it is not instantiated directly.
 */
package com.evmelio.webviewactivity;

public abstract class LayoutIds {
	/**
	 * A blank final filled in the static block, so it is not a compile-time constant: each use
	 * reads the field from this class at run time instead of copying the number into the caller.
	 */
	public static final int main;
	/**
	 * These inline values are compile-time constants, so Java copies them into any class that
	 * reads them; a change here reaches such a class only when it is recompiled. Each value has to
	 * match the id of the corresponding layout resource, because nothing here looks them up.
	 */
	public static final int abc_action_bar_title_item = 2131361792;
	public static final int abc_action_bar_up_container = 2131361793;
	public static final int abc_action_menu_item_layout = 2131361794;
	public static final int abc_action_menu_layout = 2131361795;
	public static final int abc_action_mode_bar = 2131361796;
	public static final int abc_action_mode_close_item_material = 2131361797;
	public static final int abc_activity_chooser_view = 2131361798;
	public static final int abc_activity_chooser_view_list_item = 2131361799;
	public static final int abc_alert_dialog_button_bar_material = 2131361800;
	public static final int abc_alert_dialog_material = 2131361801;
	public static final int abc_alert_dialog_title_material = 2131361802;
	public static final int abc_dialog_title_material = 2131361803;
	public static final int abc_expanded_menu_layout = 2131361804;
	public static final int abc_list_menu_item_checkbox = 2131361805;
	public static final int abc_list_menu_item_icon = 2131361806;
	public static final int abc_list_menu_item_layout = 2131361807;
	public static final int abc_list_menu_item_radio = 2131361808;
	public static final int abc_popup_menu_header_item_layout = 2131361809;
	public static final int abc_popup_menu_item_layout = 2131361810;
	public static final int abc_screen_content_include = 2131361811;
	public static final int abc_screen_simple = 2131361812;
	public static final int abc_screen_simple_overlay_action_mode = 2131361813;
	public static final int abc_screen_toolbar = 2131361814;
	public static final int abc_search_dropdown_item_icons_2line = 2131361815;
	public static final int abc_search_view = 2131361816;
	public static final int abc_select_dialog_material = 2131361817;
	public static final int abc_tooltip = 2131361818;
	public static final int notification_action = 2131361822;
	public static final int notification_action_tombstone = 2131361823;
	public static final int notification_media_action = 2131361824;
	public static final int notification_media_cancel_action = 2131361825;
	public static final int notification_template_big_media = 2131361826;
	public static final int notification_template_big_media_custom = 2131361827;
	public static final int notification_template_big_media_narrow = 2131361828;
	public static final int notification_template_big_media_narrow_custom = 2131361829;
	public static final int notification_template_custom_big = 2131361830;
	public static final int notification_template_icon_group = 2131361831;
	public static final int notification_template_lines_media = 2131361832;
	public static final int notification_template_media = 2131361833;
	public static final int notification_template_media_custom = 2131361834;
	public static final int notification_template_part_chronometer = 2131361835;
	public static final int notification_template_part_time = 2131361836;
	public static final int select_dialog_item_material = 2131361845;
	public static final int select_dialog_multichoice_material = 2131361846;
	public static final int select_dialog_singlechoice_material = 2131361847;
	public static final int support_simple_spinner_dropdown_item = 2131361855;

	static {
		// Runs once when the class is initialized, before any read of main can complete.
		main = 2131361821;
	}
}
