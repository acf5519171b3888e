/*
 * Holds integer view ids that the web view activity passes to findViewById. MainLayout receives
 * the banner ad, ButtonLayout holds the navigation buttons, and mainWeb is the WebView that shows
 * the asset pages; the other constants are not read by any code in this document. The three ids
 * the activity reads are blank finals set in the static block, while the rest are inline
 * compile-time constants.
 */
package com.evmelio.webviewactivity;

/**
 * Abstract only so that it is not instantiated directly; it carries nothing but static constants.
 */
public abstract class ViewIds {
	/**
	 * Set in the static block, so it is not a compile-time constant and each use reads it from
	 * this class at run time. WebViewActivity passes it to addAdView, which casts the view found
	 * under it to LinearLayout and appends the banner. If that view is not a LinearLayout, the
	 * cast fails inside addAdView's try block, adView is dropped and adLoaded is cleared.
	 */
	public static final int MainLayout;
	/**
	 * Root of the button area. attachListeners walks it and all its descendants, and each Button
	 * found is wired to WebViewActivity.onClick, which derives a page name from the button's text.
	 * If no view has this id, findViewById gives null and the walk attaches nothing, since null
	 * passes neither instanceof test.
	 */
	public static final int ButtonLayout;
	/**
	 * These inline values are compile-time constants, so Java copies them into every class that
	 * reads them; a changed value reaches such a class only once it is recompiled. Each has to
	 * match the id of the corresponding view resource, because nothing here looks them up.
	 */
	public static final int action0 = 2131230744;
	public static final int action_bar = 2131230745;
	public static final int action_bar_activity_content = 2131230746;
	public static final int action_bar_container = 2131230747;
	public static final int action_bar_root = 2131230748;
	public static final int action_bar_spinner = 2131230749;
	public static final int action_bar_subtitle = 2131230750;
	public static final int action_bar_title = 2131230751;
	public static final int action_container = 2131230752;
	public static final int action_context_bar = 2131230753;
	public static final int action_divider = 2131230754;
	public static final int action_image = 2131230755;
	public static final int action_menu_divider = 2131230756;
	public static final int action_menu_presenter = 2131230757;
	public static final int action_mode_bar = 2131230758;
	public static final int action_mode_bar_stub = 2131230759;
	public static final int action_mode_close_button = 2131230760;
	public static final int action_text = 2131230761;
	public static final int actions = 2131230762;
	public static final int activity_chooser_view_content = 2131230763;
	public static final int add = 2131230764;
	public static final int adjust_height = 2131230766;
	public static final int adjust_width = 2131230767;
	public static final int alertTitle = 2131230768;
	public static final int async = 2131230771;
	public static final int auto = 2131230772;
	public static final int blocking = 2131230775;
	public static final int bottom = 2131230776;
	public static final int buttonPanel = 2131230779;
	public static final int cancel_action = 2131230783;
	public static final int checkbox = 2131230792;
	public static final int chronometer = 2131230793;
	public static final int contentPanel = 2131230799;
	public static final int custom = 2131230801;
	public static final int customPanel = 2131230802;
	public static final int dark = 2131230803;
	public static final int decor_content_parent = 2131230804;
	public static final int default_activity_button = 2131230805;
	public static final int edit_query = 2131230811;
	public static final int end = 2131230812;
	public static final int end_padder = 2131230813;
	public static final int expand_activities_button = 2131230815;
	public static final int expanded_menu = 2131230816;
	public static final int forever = 2131230821;
	public static final int home = 2131230826;
	public static final int icon = 2131230828;
	public static final int icon_group = 2131230829;
	public static final int icon_only = 2131230830;
	public static final int image = 2131230833;
	public static final int info = 2131230835;
	public static final int italic = 2131230837;
	public static final int left = 2131230838;
	public static final int light = 2131230845;
	public static final int line1 = 2131230846;
	public static final int line3 = 2131230847;
	public static final int listMode = 2131230850;
	public static final int list_item = 2131230851;
	public static final int media_actions = 2131230856;
	public static final int message = 2131230857;
	public static final int multiply = 2131230860;
	public static final int none = 2131230865;
	public static final int normal = 2131230866;
	public static final int notification_background = 2131230868;
	public static final int notification_main_column = 2131230869;
	public static final int notification_main_column_container = 2131230870;
	public static final int parentPanel = 2131230873;
	public static final int progress_circular = 2131230876;
	public static final int progress_horizontal = 2131230877;
	public static final int radio = 2131230878;
	public static final int right = 2131230882;
	public static final int right_icon = 2131230883;
	public static final int right_side = 2131230884;
	public static final int screen = 2131230885;
	public static final int scrollButtons = 2131230886;
	public static final int scrollIndicatorDown = 2131230887;
	public static final int scrollIndicatorUp = 2131230888;
	public static final int scrollView = 2131230890;
	public static final int search_badge = 2131230893;
	public static final int search_bar = 2131230894;
	public static final int search_button = 2131230895;
	public static final int search_close_btn = 2131230896;
	public static final int search_edit_frame = 2131230897;
	public static final int search_go_btn = 2131230898;
	public static final int search_mag_icon = 2131230899;
	public static final int search_plate = 2131230900;
	public static final int search_src_text = 2131230901;
	public static final int search_voice_btn = 2131230902;
	public static final int select_dialog_listview = 2131230903;
	public static final int shortcut = 2131230906;
	public static final int spacer = 2131230910;
	public static final int split_action_bar = 2131230918;
	public static final int src_atop = 2131230919;
	public static final int src_in = 2131230920;
	public static final int src_over = 2131230921;
	public static final int standard = 2131230922;
	public static final int start = 2131230923;
	public static final int status_bar_latest_event_content = 2131230924;
	public static final int submenuarrow = 2131230925;
	public static final int submit_area = 2131230926;
	public static final int tabMode = 2131230927;
	public static final int tag_transition_group = 2131230934;
	public static final int text = 2131230935;
	public static final int text2 = 2131230936;
	public static final int textSpacerNoButtons = 2131230937;
	public static final int textSpacerNoTitle = 2131230938;
	public static final int time = 2131230941;
	public static final int title = 2131230942;
	public static final int titleDividerNoCustom = 2131230943;
	public static final int title_template = 2131230944;
	public static final int top = 2131230945;
	public static final int topPanel = 2131230946;
	public static final int uniform = 2131230947;
	public static final int up = 2131230948;
	public static final int wide = 2131230950;
	public static final int wrap_content = 2131230956;
	/**
	 * The WebView that shows the asset pages; setupWebView and onClick both look it up by this id.
	 */
	public static final int mainWeb;

	static {
		// Runs once when the class is initialized, so the three blank finals hold their values
		// before any read of them completes.
		ButtonLayout = 2131230726;
		MainLayout = 2131230735;
		mainWeb = 2131230855;
	}
}
