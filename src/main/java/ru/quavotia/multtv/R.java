package ru.quavotia.multtv;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int slide_in_left = 2130837554;
        public static final int slide_in_left_menu_name = 2130837555;

        private anim() {
        }
    }

    public static final class color {
        public static final int accent = 2131099673;
        public static final int amber_A400 = 2131099676;
        public static final int black = 2131099683;
        public static final int blackTransparent = 2131099684;
        public static final int clickedRipple = 2131099699;
        public static final int darkBlue = 2131099727;
        public static final int gray_50 = 2131099781;
        public static final int gray_800 = 2131099782;
        public static final int green = 2131099783;
        public static final int ic_launcher_background = 2131099786;
        public static final int lightBlue = 2131099840;
        public static final int main = 2131100276;
        public static final int pink_500 = 2131100505;
        public static final int primary = 2131100506;
        public static final int primaryDark = 2131100507;
        public static final int transparent = 2131100530;
        public static final int transparentWhite = 2131100531;
        public static final int white = 2131100547;
        public static final int whiteTransparent = 2131100548;
        public static final int yellow_500 = 2131100549;

        private color() {
        }
    }

    public static final class dimen {
        public static final int menu_icon_size = 2131166047;
        public static final int menu_icon_start = 2131166048;
        public static final int menu_icon_top = 2131166049;
        public static final int menu_search_size = 2131166050;
        public static final int menu_search_start = 2131166051;
        public static final int menu_search_top = 2131166052;
        public static final int menu_text_size = 2131166053;
        public static final int menu_text_start = 2131166054;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int background_common_gradient = 2131230843;
        public static final int banner = 2131230844;
        public static final int baseline_account_circle_48 = 2131230845;
        public static final int baseline_close_24 = 2131230846;
        public static final int baseline_live_tv_36 = 2131230847;
        public static final int baseline_movie_36 = 2131230848;
        public static final int baseline_redeem_36 = 2131230849;
        public static final int dark_blue_circle = 2131230927;
        public static final int dark_blue_rounded_25 = 2131230928;
        public static final int dark_blue_white_border_rounded_25 = 2131230929;
        public static final int gold_border_rounded_16 = 2131231017;
        public static final int gradient_transparent_blue_transparent_h = 2131231022;
        public static final int green_rounded_25 = 2131231023;
        public static final int ic_about = 2131231024;
        public static final int ic_audio_gold_24 = 2131231026;
        public static final int ic_audio_white_24 = 2131231027;
        public static final int ic_back_arrow = 2131231028;
        public static final int ic_back_arrow_selected = 2131231029;
        public static final int ic_backward = 2131231030;
        public static final int ic_bookmark_gold_24 = 2131231031;
        public static final int ic_bookmark_white_24 = 2131231032;
        public static final int ic_check_circle_checked = 2131231039;
        public static final int ic_check_circle_empty = 2131231040;
        public static final int ic_check_double = 2131231041;
        public static final int ic_cross = 2131231044;
        public static final int ic_forward = 2131231045;
        public static final int ic_home_gold_24 = 2131231046;
        public static final int ic_home_white_24 = 2131231047;
        public static final int ic_lang_en = 2131231049;
        public static final int ic_lang_rus = 2131231050;
        public static final int ic_lang_spa = 2131231051;
        public static final int ic_license = 2131231052;
        public static final int ic_like_plain = 2131231053;
        public static final int ic_listing = 2131231054;
        public static final int ic_logo_m_outline_blue_white = 2131231055;
        public static final int ic_logout = 2131231056;
        public static final int ic_movie_gold_24 = 2131231060;
        public static final int ic_movie_white_24 = 2131231061;
        public static final int ic_nav_bg_closed = 2131231066;
        public static final int ic_nav_bg_open = 2131231067;
        public static final int ic_pause = 2131231068;
        public static final int ic_play = 2131231069;
        public static final int ic_plus = 2131231070;
        public static final int ic_profile = 2131231071;
        public static final int ic_quality_1080 = 2131231072;
        public static final int ic_quality_480 = 2131231073;
        public static final int ic_quality_720 = 2131231074;
        public static final int ic_question = 2131231075;
        public static final int ic_search_gold_24 = 2131231078;
        public static final int ic_search_white_24 = 2131231079;
        public static final int ic_settings_gold_24 = 2131231080;
        public static final int ic_settings_white_24 = 2131231081;
        public static final int ic_streams_gold_24 = 2131231082;
        public static final int ic_streams_white_24 = 2131231083;
        public static final int ic_subscription_gold_24 = 2131231084;
        public static final int ic_subscription_white_24 = 2131231085;
        public static final int ic_trash = 2131231086;
        public static final int ic_trash_red = 2131231087;
        public static final int light_blue_circle = 2131231139;
        public static final int light_blue_rounded_25 = 2131231140;
        public static final int light_blue_white_border_rounded_25 = 2131231141;
        public static final int logo = 2131231142;
        public static final int outline_favorite_border_36 = 2131231215;
        public static final int outline_library_music_36 = 2131231216;
        public static final int pink_rounded_25 = 2131231221;
        public static final int placeholder_banner = 2131231222;
        public static final int placeholder_poster = 2131231223;
        public static final int placeholder_screen = 2131231224;
        public static final int placeholder_track = 2131231225;
        public static final int profile_bear = 2131231226;
        public static final int profile_bird = 2131231227;
        public static final int reg_leo = 2131231228;
        public static final int ripple_clicked_rounded25 = 2131231229;
        public static final int rounded_white_progress = 2131231230;
        public static final int search_background_circle = 2131231231;
        public static final int selectable_item_background_rounded_25 = 2131231232;
        public static final int shadow_top_inner = 2131231233;
        public static final int splash = 2131231234;
        public static final int transparent_black_rounded = 2131231238;
        public static final int white_border_rounded_16 = 2131231239;
        public static final int white_rounded_25 = 2131231240;
        public static final int white_rounded_bottom_12 = 2131231241;
        public static final int white_rounded_light_blue_border_25 = 2131231242;
        public static final int white_transparent_rounded_25 = 2131231243;
        public static final int yellow_500_rounded_bottom_12 = 2131231244;
        public static final int yellow_border_rounded_16 = 2131231245;

        private drawable() {
        }
    }

    public static final class id {
        public static final int activity_about = 2131427408;
        public static final int audio_artwork = 2131427430;
        public static final int btn_cancel = 2131427464;
        public static final int btn_prices = 2131427465;
        public static final int btn_restore = 2131427466;
        public static final int btn_submit = 2131427468;
        public static final int btn_subscribe = 2131427469;
        public static final int cl_root = 2131427508;
        public static final int controlsFragment = 2131427536;
        public static final int controls_container = 2131427539;
        public static final int et_email = 2131427616;
        public static final int et_message = 2131427617;
        public static final int et_playlistName = 2131427618;
        public static final int et_value = 2131427619;
        public static final int fl_main = 2131427690;
        public static final int grid_fragment_container = 2131427710;
        public static final int ib_audio = 2131427752;
        public static final int ib_bookmarks = 2131427753;
        public static final int ib_catalog = 2131427754;
        public static final int ib_main = 2131427755;
        public static final int ib_search = 2131427756;
        public static final int ib_settings = 2131427757;
        public static final int ib_streams = 2131427758;
        public static final int image_view_background = 2131427770;
        public static final int iv_arrow = 2131427786;
        public static final int iv_character = 2131427787;
        public static final int iv_check = 2131427788;
        public static final int iv_icon = 2131427789;
        public static final int iv_image = 2131427790;
        public static final int iv_locked = 2131427791;
        public static final int iv_main_banner = 2131427792;
        public static final int iv_overlay = 2131427793;
        public static final int iv_plus = 2131427794;
        public static final int iv_promoFour = 2131427795;
        public static final int iv_promoOne = 2131427796;
        public static final int iv_promoThree = 2131427797;
        public static final int iv_promoTwo = 2131427798;
        public static final int ll_audioViewContainer = 2131427847;
        public static final int ll_promoFour = 2131427848;
        public static final int ll_promoOne = 2131427849;
        public static final int ll_promoThree = 2131427850;
        public static final int ll_promoTwo = 2131427851;
        public static final int ll_rubric_root = 2131427852;
        public static final int ll_subscribe_banner_root = 2131427853;
        public static final int ll_videoViewContainer = 2131427854;
        public static final int nav_fragment = 2131427937;
        public static final int open_nav_CL = 2131427962;
        public static final int playlists_container = 2131428003;
        public static final int progressBar = 2131428009;
        public static final int relative_layout_loading = 2131428016;
        public static final int relative_layout_root = 2131428017;
        public static final int rl_controls = 2131428025;
        public static final int rl_loading = 2131428026;
        public static final int rl_playlistCreate = 2131428027;
        public static final int rl_playlists = 2131428028;
        public static final int rl_progressBar = 2131428029;
        public static final int rl_title = 2131428030;
        public static final int row_fragment_container = 2131428034;
        public static final int row_fragment_movies_container = 2131428035;
        public static final int row_fragment_purchase_container = 2131428036;
        public static final int scrollView = 2131428051;
        public static final int search_container = 2131428057;
        public static final int text_audio = 2131428138;
        public static final int text_bookmarks = 2131428139;
        public static final int text_catalog = 2131428141;
        public static final int text_main = 2131428148;
        public static final int text_settings = 2131428149;
        public static final int text_streams = 2131428151;
        public static final int tv_already_active = 2131428189;
        public static final int tv_bottom_text = 2131428190;
        public static final int tv_cancel_info = 2131428191;
        public static final int tv_caption = 2131428192;
        public static final int tv_description = 2131428193;
        public static final int tv_durationCurrent = 2131428194;
        public static final int tv_durationTotal = 2131428195;
        public static final int tv_email_title = 2131428196;
        public static final int tv_empty_info = 2131428197;
        public static final int tv_episodesCount = 2131428198;
        public static final int tv_greeting = 2131428199;
        public static final int tv_info = 2131428200;
        public static final int tv_itemTitle = 2131428201;
        public static final int tv_message_title = 2131428202;
        public static final int tv_movie_title = 2131428203;
        public static final int tv_period = 2131428204;
        public static final int tv_playlistCreateTitle = 2131428205;
        public static final int tv_price = 2131428206;
        public static final int tv_promoFour = 2131428207;
        public static final int tv_promoOne = 2131428208;
        public static final int tv_promoThree = 2131428209;
        public static final int tv_promoTwo = 2131428210;
        public static final int tv_rubric_title = 2131428211;
        public static final int tv_subTitle = 2131428212;
        public static final int tv_subscriptionText = 2131428213;
        public static final int tv_subtitle = 2131428214;
        public static final int tv_text = 2131428215;
        public static final int tv_then_text = 2131428216;
        public static final int tv_title = 2131428217;
        public static final int tv_trial_info = 2131428218;
        public static final int v_center = 2131428224;
        public static final int v_separator = 2131428225;
        public static final int videoView = 2131428227;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_root = 2131623965;
        public static final int activity_splash = 2131623966;
        public static final int fragment_album = 2131624000;
        public static final int fragment_audio = 2131624001;
        public static final int fragment_audio_player = 2131624002;
        public static final int fragment_bookmarks = 2131624003;
        public static final int fragment_catalog = 2131624004;
        public static final int fragment_feedback = 2131624005;
        public static final int fragment_info_view = 2131624006;
        public static final int fragment_login = 2131624007;
        public static final int fragment_main = 2131624008;
        public static final int fragment_movie = 2131624009;
        public static final int fragment_nav_menu = 2131624010;
        public static final int fragment_player = 2131624011;
        public static final int fragment_playlist_episodes = 2131624012;
        public static final int fragment_playlist_tracks = 2131624013;
        public static final int fragment_profile_detail = 2131624014;
        public static final int fragment_search = 2131624015;
        public static final int fragment_settings = 2131624016;
        public static final int fragment_stream_player = 2131624017;
        public static final int fragment_streams = 2131624018;
        public static final int fragment_subscription = 2131624019;
        public static final int fragment_subscription_two = 2131624020;
        public static final int fragment_theme = 2131624021;
        public static final int item_album = 2131624024;
        public static final int item_album_info = 2131624025;
        public static final int item_back_title = 2131624026;
        public static final int item_banner = 2131624027;
        public static final int item_episode = 2131624028;
        public static final int item_info = 2131624029;
        public static final int item_line = 2131624030;
        public static final int item_movie_action = 2131624031;
        public static final int item_playback_menu = 2131624032;
        public static final int item_playlist = 2131624033;
        public static final int item_playlists_menu = 2131624034;
        public static final int item_poster = 2131624035;
        public static final int item_promo = 2131624036;
        public static final int item_rubric = 2131624037;
        public static final int item_settings = 2131624038;
        public static final int item_stream = 2131624039;
        public static final int item_subscribe_banner = 2131624040;
        public static final int item_subscription = 2131624041;
        public static final int item_text = 2131624042;
        public static final int item_track = 2131624043;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_adaptive_back = 2131755009;
        public static final int ic_launcher_adaptive_fore = 2131755010;
        public static final int ic_launcher_round = 2131755011;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131951644;
        public static final int default_phone_number = 2131951811;
        public static final int default_web_client_id = 2131951813;
        public static final int gcm_defaultSenderId = 2131951876;
        public static final int google_api_key = 2131951877;
        public static final int google_app_id = 2131951878;
        public static final int google_crash_reporting_api_key = 2131951879;
        public static final int google_storage_bucket = 2131951880;
        public static final int menu_audio = 2131951977;
        public static final int menu_bookmarks = 2131951978;
        public static final int menu_catalog = 2131951979;
        public static final int menu_main = 2131951980;
        public static final int menu_search = 2131951981;
        public static final int menu_settings = 2131951982;
        public static final int menu_streams = 2131951983;
        public static final int menu_subscription = 2131951984;
        public static final int network_for_start_needed = 2131952048;
        public static final int project_id = 2131952058;
        public static final int search_hint = 2131952062;
        public static final int search_label = 2131952063;
        public static final int settings_description = 2131952069;
        public static final int subscribe_button_text = 2131952074;
        public static final int view_intent = 2131952093;

        private string() {
        }
    }

    public static final class style {
        public static final int GuidedStep = 2132017477;
        public static final int StepGuidanceIconStyle = 2132017593;
        public static final int TextGray21 = 2132017743;
        public static final int TextGray21_Bold = 2132017744;
        public static final int TextInputLayoutWhite = 2132017745;
        public static final int TextWhite = 2132017746;
        public static final int TextWhite14 = 2132017747;
        public static final int TextWhite16 = 2132017748;
        public static final int TextWhite18 = 2132017749;
        public static final int TextWhite18_Bold = 2132017750;
        public static final int TextWhite19 = 2132017751;
        public static final int TextWhite21 = 2132017752;
        public static final int TextWhite21_Bold = 2132017753;
        public static final int TextWhite24 = 2132017754;
        public static final int TextWhite24_Bold = 2132017755;
        public static final int Theme_MultTV = 2132017872;
        public static final int Theme_MultTV_Common = 2132017873;
        public static final int Theme_MultTV_Empty = 2132017874;
        public static final int Theme_MultTV_NoActionBar = 2132017875;
        public static final int Theme_MultTV_OnlyGradient = 2132017876;
        public static final int Theme_MultTV_Splash = 2132017877;

        private style() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2132213761;
        public static final int searchable = 2132213762;

        private xml() {
        }
    }
}
