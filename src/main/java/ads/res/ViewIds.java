/*
 * Holds integer ids for views as public static final constants with no methods or instance state.
 * Values run from 2131361870 to 2131363693, below every layout, string and style id in this
 * package. No value repeats within the class, so all of them can serve together as case labels in
 * one switch without a duplicate-label error. The numbered viewIdNN fields fall in short runs
 * separated by gaps. The mbridge_ fields form one unbroken run that sits between viewId08 and
 * viewId09 by value, although it is listed after viewId24.
 */
package ads.res;

/**
 * View resource ids.
 */
public final class ViewIds {
        /**
         * viewId01 to viewId03 are consecutive from 2131361870; viewId04 skips to 2131361876 and
         * viewId05 follows it directly.
         */
        public static final int viewId01 = 2131361870;
        public static final int viewId02 = 2131361871;
        public static final int viewId03 = 2131361872;
        public static final int viewId04 = 2131361876;
        public static final int viewId05 = 2131361877;
        /**
         * A gap of 590 separates viewId05 from viewId06. viewId06 to viewId08 are consecutive and
         * end at 2131362469, which is 244 below the first mbridge_ value.
         */
        public static final int viewId06 = 2131362467;
        public static final int viewId07 = 2131362468;
        public static final int viewId08 = 2131362469;
        /**
         * viewId09 starts at 2131363010, 126 above the last mbridge_ value 2131362884, so it and
         * every later numbered id lie above the mbridge_ run.
         */
        public static final int viewId09 = 2131363010;
        public static final int viewId10 = 2131363011;
        public static final int viewId11 = 2131363012;
        /**
         * viewId12 and viewId13 each stand alone, 34 and 14 above the value before them.
         */
        public static final int viewId12 = 2131363046;
        public static final int viewId13 = 2131363060;
        /**
         * viewId14 and viewId15 are consecutive; viewId16 and viewId17 then step up by 4 and 11.
         */
        public static final int viewId14 = 2131363268;
        public static final int viewId15 = 2131363269;
        public static final int viewId16 = 2131363273;
        public static final int viewId17 = 2131363284;
        /**
         * viewId18 to viewId20 step by two from 2131363620, and viewId21 follows viewId20
         * directly.
         */
        public static final int viewId18 = 2131363620;
        public static final int viewId19 = 2131363622;
        public static final int viewId20 = 2131363624;
        public static final int viewId21 = 2131363625;
        /**
         * viewId22 to viewId24 are consecutive. viewId24, at 2131363693, is the largest value in
         * the class and lies 16119954 below Integer.MAX_VALUE.
         */
        public static final int viewId22 = 2131363691;
        public static final int viewId23 = 2131363692;
        public static final int viewId24 = 2131363693;
        /**
         * From this field to the end the values rise by exactly one per field, 172 fields from
         * 2131362713 to 2131362884. A field's value is therefore 2131362713 plus its zero-based
         * position in the run; mbridge_lv_icon_iv, at position 50, is 2131362763.
         */
        public static final int mbridge_animation_click_view = 2131362713;
        /**
         * Each mbridge_bottom_ field has an mbridge_top_ counterpart with the same suffix whose
         * value is exactly 129 higher, for example mbridge_bottom_title_tv at 2131362720 and
         * mbridge_top_title_tv at 2131362849.
         */
        public static final int mbridge_bottom_finger_bg = 2131362714;
        public static final int mbridge_bottom_icon_iv = 2131362715;
        public static final int mbridge_bottom_item_rl = 2131362716;
        public static final int mbridge_bottom_iv = 2131362717;
        public static final int mbridge_bottom_play_bg = 2131362718;
        public static final int mbridge_bottom_ration = 2131362719;
        public static final int mbridge_bottom_title_tv = 2131362720;
        /**
         * LayoutIds has a field with this same name holding 2131558659. With both classes
         * statically imported, a reference by the simple name alone is ambiguous and does not
         * compile, so the class must be written out.
         */
        public static final int mbridge_bt_container = 2131362721;
        public static final int mbridge_bt_container_root = 2131362722;
        public static final int mbridge_center_view = 2131362723;
        public static final int mbridge_choice_frl = 2131362724;
        public static final int mbridge_choice_one_countdown_tv = 2131362725;
        public static final int mbridge_cta_layout = 2131362726;
        public static final int mbridge_ec_layout_center = 2131362727;
        public static final int mbridge_ec_layout_top = 2131362728;
        /**
         * The 13 mbridge_full_ fields take the consecutive values 2131362729 to 2131362741.
         */
        public static final int mbridge_full_animation_content = 2131362729;
        public static final int mbridge_full_animation_player = 2131362730;
        /**
         * mbridge_full_iv_close, mbridge_iv_close, mbridge_order_view_iv_close and
         * mbridge_vec_iv_close are four separate ids (2131362731, 2131362746, 2131362786,
         * 2131362863), and no two of them are equal.
         */
        public static final int mbridge_full_iv_close = 2131362731;
        public static final int mbridge_full_pb_loading = 2131362732;
        public static final int mbridge_full_player_parent = 2131362733;
        public static final int mbridge_full_rl_close = 2131362734;
        public static final int mbridge_full_rl_playcontainer = 2131362735;
        public static final int mbridge_full_tv_display_content = 2131362736;
        public static final int mbridge_full_tv_display_description = 2131362737;
        public static final int mbridge_full_tv_display_icon = 2131362738;
        public static final int mbridge_full_tv_display_title = 2131362739;
        public static final int mbridge_full_tv_feeds_star = 2131362740;
        /**
         * mbridge_full_tv_install, mbridge_lv_tv_install and mbridge_tv_install likewise hold
         * three different values: 2131362741, 2131362771 and 2131362855.
         */
        public static final int mbridge_full_tv_install = 2131362741;
        public static final int mbridge_interstitial_pb = 2131362742;
        public static final int mbridge_iv_adbanner = 2131362743;
        public static final int mbridge_iv_adbanner_bg = 2131362744;
        public static final int mbridge_iv_appicon = 2131362745;
        public static final int mbridge_iv_close = 2131362746;
        public static final int mbridge_iv_flag = 2131362747;
        public static final int mbridge_iv_icon = 2131362748;
        public static final int mbridge_iv_iconbg = 2131362749;
        public static final int mbridge_iv_link = 2131362750;
        public static final int mbridge_iv_logo = 2131362751;
        public static final int mbridge_iv_pause = 2131362752;
        public static final int mbridge_iv_play = 2131362753;
        public static final int mbridge_iv_playend_pic = 2131362754;
        public static final int mbridge_iv_sound = 2131362755;
        public static final int mbridge_iv_sound_animation = 2131362756;
        /**
         * mbridge_iv_vastclose and mbridge_iv_vastok are adjacent (2131362757, 2131362758), as are
         * mbridge_tv_vasttag and mbridge_tv_vasttitle further down (2131362860, 2131362861).
         */
        public static final int mbridge_iv_vastclose = 2131362757;
        public static final int mbridge_iv_vastok = 2131362758;
        public static final int mbridge_layout_bottomLayout = 2131362759;
        public static final int mbridge_ll_loading = 2131362760;
        public static final int mbridge_ll_playerview_container = 2131362761;
        /**
         * The ten mbridge_lv_ fields occupy 2131362762 to 2131362771.
         */
        public static final int mbridge_lv_desc_tv = 2131362762;
        public static final int mbridge_lv_icon_iv = 2131362763;
        public static final int mbridge_lv_item_rl = 2131362764;
        public static final int mbridge_lv_iv = 2131362765;
        public static final int mbridge_lv_iv_bg = 2131362766;
        public static final int mbridge_lv_iv_burl = 2131362767;
        public static final int mbridge_lv_iv_cover = 2131362768;
        /**
         * mbridge_lv_sv_starlevel (2131362769) and mbridge_sv_starlevel (2131362834) are distinct
         * ids, 65 apart.
         */
        public static final int mbridge_lv_sv_starlevel = 2131362769;
        public static final int mbridge_lv_title_tv = 2131362770;
        public static final int mbridge_lv_tv_install = 2131362771;
        public static final int mbridge_more_offer_ll_item = 2131362772;
        public static final int mbridge_moreoffer_hls = 2131362773;
        public static final int mbridge_my_big_img = 2131362774;
        /**
         * The eight mbridge_native_ fields run from 2131362775 to 2131362782, and the two
         * mbridge_nativex_webview_ ids follow at 2131362783 and 2131362784.
         */
        public static final int mbridge_native_ec_controller = 2131362775;
        public static final int mbridge_native_ec_layer_layout = 2131362776;
        public static final int mbridge_native_ec_layout = 2131362777;
        public static final int mbridge_native_endcard_feed_btn = 2131362778;
        public static final int mbridge_native_order_camp_controller = 2131362779;
        public static final int mbridge_native_order_camp_feed_btn = 2131362780;
        public static final int mbridge_native_pb = 2131362781;
        public static final int mbridge_native_rl_root = 2131362782;
        public static final int mbridge_nativex_webview_layout = 2131362783;
        public static final int mbridge_nativex_webview_layout_webview = 2131362784;
        /**
         * The mbridge_order_ fields take 2131362785 to 2131362788.
         */
        public static final int mbridge_order_view_h_lv = 2131362785;
        public static final int mbridge_order_view_iv_close = 2131362786;
        public static final int mbridge_order_view_lv = 2131362787;
        public static final int mbridge_order_viewed_tv = 2131362788;
        public static final int mbridge_playercommon_ll_loading = 2131362789;
        public static final int mbridge_playercommon_ll_sur_container = 2131362790;
        public static final int mbridge_playercommon_rl_root = 2131362791;
        /**
         * mbridge_progress, mbridge_progressBar and mbridge_progressBar1 are three ids, 2131362792
         * to 2131362794, whose names differ only by letter case and a trailing digit.
         */
        public static final int mbridge_progress = 2131362792;
        public static final int mbridge_progressBar = 2131362793;
        public static final int mbridge_progressBar1 = 2131362794;
        public static final int mbridge_reward_bottom_widget = 2131362795;
        public static final int mbridge_reward_choice_one_like_iv = 2131362796;
        public static final int mbridge_reward_click_tv = 2131362797;
        public static final int mbridge_reward_cta_layout = 2131362798;
        public static final int mbridge_reward_desc_tv = 2131362799;
        public static final int mbridge_reward_end_card_item_iv = 2131362800;
        public static final int mbridge_reward_end_card_item_title_tv = 2131362801;
        public static final int mbridge_reward_end_card_like_tv = 2131362802;
        public static final int mbridge_reward_end_card_more_offer_rl = 2131362803;
        public static final int mbridge_reward_end_card_offer_title_rl = 2131362804;
        public static final int mbridge_reward_icon_riv = 2131362805;
        public static final int mbridge_reward_logo_iv = 2131362806;
        public static final int mbridge_reward_popview = 2131362807;
        public static final int mbridge_reward_root_container = 2131362808;
        public static final int mbridge_reward_segment_progressbar = 2131362809;
        public static final int mbridge_reward_stars_mllv = 2131362810;
        public static final int mbridge_reward_title_tv = 2131362811;
        /**
         * Position 99 in the run gives mbridge_rl_content its value: 2131362713 + 99 = 2131362812.
         */
        public static final int mbridge_rl_content = 2131362812;
        public static final int mbridge_rl_mediaview_root = 2131362813;
        public static final int mbridge_rl_playing_close = 2131362814;
        public static final int mbridge_sound_switch = 2131362815;
        /**
         * The 18 mbridge_splash_ fields hold the consecutive values 2131362816 to 2131362833.
         */
        public static final int mbridge_splash_feedback = 2131362816;
        public static final int mbridge_splash_iv_foregroundimage = 2131362817;
        public static final int mbridge_splash_iv_icon = 2131362818;
        public static final int mbridge_splash_iv_image = 2131362819;
        public static final int mbridge_splash_iv_image_bg = 2131362820;
        public static final int mbridge_splash_iv_link = 2131362821;
        public static final int mbridge_splash_landscape_foreground = 2131362822;
        public static final int mbridge_splash_layout_appinfo = 2131362823;
        public static final int mbridge_splash_layout_foreground = 2131362824;
        public static final int mbridge_splash_topcontroller = 2131362825;
        public static final int mbridge_splash_tv_adcircle = 2131362826;
        public static final int mbridge_splash_tv_adrect = 2131362827;
        public static final int mbridge_splash_tv_appinfo = 2131362828;
        public static final int mbridge_splash_tv_click = 2131362829;
        public static final int mbridge_splash_tv_permission = 2131362830;
        public static final int mbridge_splash_tv_privacy = 2131362831;
        /**
         * mbridge_splash_tv_skip sits at position 119, so its value is 2131362713 + 119 =
         * 2131362832.
         */
        public static final int mbridge_splash_tv_skip = 2131362832;
        public static final int mbridge_splash_tv_title = 2131362833;
        public static final int mbridge_sv_starlevel = 2131362834;
        public static final int mbridge_tag_icon = 2131362835;
        public static final int mbridge_tag_title = 2131362836;
        public static final int mbridge_temp_container = 2131362837;
        public static final int mbridge_textView = 2131362838;
        public static final int mbridge_text_layout = 2131362839;
        public static final int mbridge_textureview = 2131362840;
        public static final int mbridge_title_layout = 2131362841;
        public static final int mbridge_top_control = 2131362842;
        public static final int mbridge_top_finger_bg = 2131362843;
        public static final int mbridge_top_icon_iv = 2131362844;
        public static final int mbridge_top_item_rl = 2131362845;
        public static final int mbridge_top_iv = 2131362846;
        public static final int mbridge_top_play_bg = 2131362847;
        public static final int mbridge_top_ration = 2131362848;
        public static final int mbridge_top_title_tv = 2131362849;
        public static final int mbridge_tv_appdesc = 2131362850;
        public static final int mbridge_tv_apptitle = 2131362851;
        /**
         * Adding two of these ids overflows int. For example, 2131362852 + 2131362713 =
         * 4262725565, which wraps to -32241731.
         */
        public static final int mbridge_tv_count = 2131362852;
        public static final int mbridge_tv_cta = 2131362853;
        public static final int mbridge_tv_desc = 2131362854;
        public static final int mbridge_tv_install = 2131362855;
        public static final int mbridge_tv_number = 2131362856;
        public static final int mbridge_tv_number_layout = 2131362857;
        public static final int mbridge_tv_reward_status = 2131362858;
        public static final int mbridge_tv_title = 2131362859;
        public static final int mbridge_tv_vasttag = 2131362860;
        public static final int mbridge_tv_vasttitle = 2131362861;
        /**
         * The five mbridge_vec_ fields take 2131362862 to 2131362866.
         */
        public static final int mbridge_vec_btn = 2131362862;
        public static final int mbridge_vec_iv_close = 2131362863;
        public static final int mbridge_vec_iv_icon = 2131362864;
        public static final int mbridge_vec_tv_desc = 2131362865;
        public static final int mbridge_vec_tv_title = 2131362866;
        public static final int mbridge_vfpv = 2131362867;
        public static final int mbridge_vfpv_fl = 2131362868;
        /**
         * The six mbridge_video_common_alertview_ fields run from 2131362869 to 2131362874.
         * mbridge_video_progress_bar holds 2131362875, and the four mbridge_video_templete_ fields
         * after it take 2131362876 to 2131362879.
         */
        public static final int mbridge_video_common_alertview_cancel_button = 2131362869;
        public static final int mbridge_video_common_alertview_confirm_button = 2131362870;
        public static final int mbridge_video_common_alertview_contentview = 2131362871;
        public static final int mbridge_video_common_alertview_contentview_scrollview = 2131362872;
        public static final int mbridge_video_common_alertview_private_action_button = 2131362873;
        public static final int mbridge_video_common_alertview_titleview = 2131362874;
        public static final int mbridge_video_progress_bar = 2131362875;
        public static final int mbridge_video_templete_container = 2131362876;
        public static final int mbridge_video_templete_progressbar = 2131362877;
        public static final int mbridge_video_templete_videoview = 2131362878;
        public static final int mbridge_video_templete_webview_parent = 2131362879;
        public static final int mbridge_videoview_bg = 2131362880;
        public static final int mbridge_view_cover = 2131362881;
        public static final int mbridge_viewgroup_ctaroot = 2131362882;
        public static final int mbridge_windwv_close = 2131362883;
        /**
         * This last field ends the run at position 171: 2131362713 + 171 = 2131362884, the value
         * that viewId09 stands 126 above.
         */
        public static final int mbridge_windwv_content_rl = 2131362884;
}
