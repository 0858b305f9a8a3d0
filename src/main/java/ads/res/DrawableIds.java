/*
 * Holds integer identifiers for drawables as public static final int fields and has no behavior of
 * its own. Four of the fields are blank finals assigned in the static initializer and are read
 * from the class at run time. The other 148 are constant expressions that are inlined into callers
 * at compile time. Every value lies between 2131231085 and 2131231751, all above the largest value
 * in ColorIds (2131100525), so a number from one class never equals a number from the other.
 */
package ads.res;

/**
 * Final and holding only static fields, so it serves purely as a name-to-number table with nothing
 * to override. It declares no constructor, so the implicit public no-argument one applies, but an
 * instance would hold no data.
 */
public final class DrawableIds {
    /**
     * Blank final: the static block must assign it exactly once, and a missing or second
     * assignment is a compile error. Callers read it through the field rather than through an
     * inlined literal, so the first such read initializes this class.
     */
    public static final int bannerIcon;
    /**
     * Its value, 2131231099, sits directly below soundIcon's 2131231100. These two form the only
     * adjacent pair among the four run-time fields.
     */
    public static final int playIcon;
    public static final int soundIcon;
    /**
     * This is the largest of the four run-time values at 2131231203. It is still below the first
     * inlined value, 2131231604, so none of the four falls inside the consecutive run.
     */
    public static final int endCardIcon;
    /**
     * Start of the inlined run. Values rise by one per field in declaration order, from 2131231604
     * here to 2131231751 on the last field: 147 steps across 148 fields, so each field has its own
     * value. Any field's value is therefore 2131231604 plus its position minus one. For example,
     * the 10th field, mbridge_cm_backward, is 2131231604 + 9 = 2131231613.
     */
    public static final int mbridge_banner_close = 2131231604;
    /**
     * Each value is written as a literal, so removing or renaming one field leaves every other
     * number unchanged. Callers compiled against the old field still hold its number, though.
     */
    public static final int mbridge_bottom_media_control = 2131231605;
    public static final int mbridge_cm_alertview_bg = 2131231606;
    public static final int mbridge_cm_alertview_cancel_bg = 2131231607;
    public static final int mbridge_cm_alertview_cancel_bg_nor = 2131231608;
    public static final int mbridge_cm_alertview_cancel_bg_pressed = 2131231609;
    public static final int mbridge_cm_alertview_confirm_bg = 2131231610;
    public static final int mbridge_cm_alertview_confirm_bg_nor = 2131231611;
    public static final int mbridge_cm_alertview_confirm_bg_pressed = 2131231612;
    public static final int mbridge_cm_backward = 2131231613;
    public static final int mbridge_cm_backward_disabled = 2131231614;
    public static final int mbridge_cm_backward_nor = 2131231615;
    public static final int mbridge_cm_backward_selected = 2131231616;
    public static final int mbridge_cm_btn_shake = 2131231617;
    public static final int mbridge_cm_circle_50black = 2131231618;
    public static final int mbridge_cm_end_animation = 2131231619;
    public static final int mbridge_cm_exits = 2131231620;
    public static final int mbridge_cm_exits_nor = 2131231621;
    public static final int mbridge_cm_exits_selected = 2131231622;
    public static final int mbridge_cm_feedback_btn_bg = 2131231623;
    public static final int mbridge_cm_feedback_choice_btn_bg = 2131231624;
    public static final int mbridge_cm_feedback_choice_btn_bg_nor = 2131231625;
    public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 2131231626;
    public static final int mbridge_cm_feedback_dialog_view_bg = 2131231627;
    public static final int mbridge_cm_feedback_dialog_view_btn_bg = 2131231628;
    public static final int mbridge_cm_forward = 2131231629;
    public static final int mbridge_cm_forward_disabled = 2131231630;
    public static final int mbridge_cm_forward_nor = 2131231631;
    public static final int mbridge_cm_forward_selected = 2131231632;
    public static final int mbridge_cm_head = 2131231633;
    public static final int mbridge_cm_highlight = 2131231634;
    public static final int mbridge_cm_progress = 2131231635;
    public static final int mbridge_cm_progress_drawable = 2131231636;
    public static final int mbridge_cm_progress_icon = 2131231637;
    public static final int mbridge_cm_refresh = 2131231638;
    public static final int mbridge_cm_refresh_nor = 2131231639;
    public static final int mbridge_cm_refresh_selected = 2131231640;
    public static final int mbridge_cm_tail = 2131231641;
    public static final int mbridge_demo_star_nor = 2131231642;
    public static final int mbridge_demo_star_sel = 2131231643;
    public static final int mbridge_download_message_dialog_star_sel = 2131231644;
    public static final int mbridge_download_message_dilaog_star_nor = 2131231645;
    public static final int mbridge_finger_media_control = 2131231646;
    public static final int mbridge_icon_click_circle = 2131231647;
    public static final int mbridge_icon_click_hand = 2131231648;
    public static final int mbridge_icon_play_bg = 2131231649;
    public static final int mbridge_native_bg_loading_camera = 2131231650;
    public static final int mbridge_nativex_close = 2131231651;
    public static final int mbridge_nativex_cta_land_nor = 2131231652;
    public static final int mbridge_nativex_cta_land_pre = 2131231653;
    public static final int mbridge_nativex_cta_por_nor = 2131231654;
    public static final int mbridge_nativex_cta_por_pre = 2131231655;
    public static final int mbridge_nativex_full_land_close = 2131231656;
    public static final int mbridge_nativex_full_protial_close = 2131231657;
    public static final int mbridge_nativex_fullview_background = 2131231658;
    public static final int mbridge_nativex_pause = 2131231659;
    public static final int mbridge_nativex_play = 2131231660;
    public static final int mbridge_nativex_play_bg = 2131231661;
    public static final int mbridge_nativex_play_progress = 2131231662;
    /**
     * The eight numbered sound fields take consecutive values from 2131231663 to 2131231670. So
     * sound1's value plus n minus one equals soundn's value, for n from 1 to 8.
     */
    public static final int mbridge_nativex_sound1 = 2131231663;
    public static final int mbridge_nativex_sound2 = 2131231664;
    public static final int mbridge_nativex_sound3 = 2131231665;
    public static final int mbridge_nativex_sound4 = 2131231666;
    public static final int mbridge_nativex_sound5 = 2131231667;
    public static final int mbridge_nativex_sound6 = 2131231668;
    public static final int mbridge_nativex_sound7 = 2131231669;
    public static final int mbridge_nativex_sound8 = 2131231670;
    public static final int mbridge_nativex_sound_animation = 2131231671;
    public static final int mbridge_nativex_sound_bg = 2131231672;
    public static final int mbridge_nativex_sound_close = 2131231673;
    public static final int mbridge_nativex_sound_open = 2131231674;
    public static final int mbridge_order_layout_list_bg = 2131231675;
    public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 2131231676;
    public static final int mbridge_reward_close = 2131231677;
    public static final int mbridge_reward_close_ec = 2131231678;
    public static final int mbridge_reward_end_close_shape_oval = 2131231679;
    public static final int mbridge_reward_end_land_shape = 2131231680;
    public static final int mbridge_reward_end_pager_logo = 2131231681;
    public static final int mbridge_reward_end_shape_oval = 2131231682;
    public static final int mbridge_reward_flag_cn = 2131231683;
    public static final int mbridge_reward_flag_en = 2131231684;
    public static final int mbridge_reward_more_offer_default_bg = 2131231685;
    public static final int mbridge_reward_notice = 2131231686;
    public static final int mbridge_reward_popview_close = 2131231687;
    public static final int mbridge_reward_shape_choice = 2131231688;
    public static final int mbridge_reward_shape_choice_rl = 2131231689;
    public static final int mbridge_reward_shape_end_pager = 2131231690;
    public static final int mbridge_reward_shape_mf_selector = 2131231691;
    public static final int mbridge_reward_shape_mof_like_normal = 2131231692;
    public static final int mbridge_reward_shape_mof_like_pressed = 2131231693;
    public static final int mbridge_reward_shape_order = 2131231694;
    public static final int mbridge_reward_shape_order_history = 2131231695;
    public static final int mbridge_reward_shape_progress = 2131231696;
    public static final int mbridge_reward_shape_videoend_buttonbg = 2131231697;
    public static final int mbridge_reward_sound_close = 2131231698;
    public static final int mbridge_reward_sound_open = 2131231699;
    /**
     * The sixteen two_title fields starting here occupy 2131231700 to 2131231715. Seven of them
     * come in land and por pairs, with each land value one below its por partner; for example,
     * arabia_land is 2131231700 and arabia_por is 2131231701. The last two, zh and zh_trad, have
     * no such pair.
     */
    public static final int mbridge_reward_two_title_arabia_land = 2131231700;
    public static final int mbridge_reward_two_title_arabia_por = 2131231701;
    public static final int mbridge_reward_two_title_en_land = 2131231702;
    public static final int mbridge_reward_two_title_en_por = 2131231703;
    public static final int mbridge_reward_two_title_france_land = 2131231704;
    public static final int mbridge_reward_two_title_france_por = 2131231705;
    public static final int mbridge_reward_two_title_germany_land = 2131231706;
    public static final int mbridge_reward_two_title_germany_por = 2131231707;
    public static final int mbridge_reward_two_title_japan_land = 2131231708;
    public static final int mbridge_reward_two_title_japan_por = 2131231709;
    public static final int mbridge_reward_two_title_korea_land = 2131231710;
    public static final int mbridge_reward_two_title_korea_por = 2131231711;
    public static final int mbridge_reward_two_title_russian_land = 2131231712;
    public static final int mbridge_reward_two_title_russian_por = 2131231713;
    public static final int mbridge_reward_two_title_zh = 2131231714;
    public static final int mbridge_reward_two_title_zh_trad = 2131231715;
    public static final int mbridge_reward_user = 2131231716;
    public static final int mbridge_reward_vast_end_close = 2131231717;
    public static final int mbridge_reward_vast_end_ok = 2131231718;
    public static final int mbridge_reward_video_icon = 2131231719;
    public static final int mbridge_reward_video_progress_bg = 2131231720;
    public static final int mbridge_reward_video_progressbar_bg = 2131231721;
    public static final int mbridge_reward_video_time_count_num_bg = 2131231722;
    public static final int mbridge_shape_btn = 2131231723;
    public static final int mbridge_shape_corners_bg = 2131231724;
    public static final int mbridge_shape_line = 2131231725;
    public static final int mbridge_shape_splash_circle_14 = 2131231726;
    public static final int mbridge_shape_splash_corners_14 = 2131231727;
    public static final int mbridge_shape_splash_rightbottom_corners_10 = 2131231728;
    public static final int mbridge_slide_hand = 2131231729;
    public static final int mbridge_slide_rightarrow = 2131231730;
    public static final int mbridge_splash_ad_right_bottom_corner_en = 2131231731;
    public static final int mbridge_splash_ad_right_bottom_corner_zh = 2131231732;
    public static final int mbridge_splash_adchoice = 2131231733;
    public static final int mbridge_splash_btn_arrow_right = 2131231734;
    public static final int mbridge_splash_btn_circle = 2131231735;
    public static final int mbridge_splash_btn_finger = 2131231736;
    public static final int mbridge_splash_btn_go = 2131231737;
    public static final int mbridge_splash_btn_light = 2131231738;
    public static final int mbridge_splash_button_bg_gray = 2131231739;
    public static final int mbridge_splash_button_bg_gray_55 = 2131231740;
    public static final int mbridge_splash_button_bg_green = 2131231741;
    public static final int mbridge_splash_close_bg = 2131231742;
    public static final int mbridge_splash_m_circle = 2131231743;
    public static final int mbridge_splash_notice = 2131231744;
    public static final int mbridge_splash_pop_ad = 2131231745;
    public static final int mbridge_splash_pop_ad_en = 2131231746;
    public static final int mbridge_splash_popview_close = 2131231747;
    public static final int mbridge_splash_popview_default = 2131231748;
    public static final int mbridge_video_common_full_star = 2131231749;
    public static final int mbridge_video_common_full_while_star = 2131231750;
    /**
     * Last value of the inlined run, 2131231751. All four run-time fields are smaller than the
     * run's first value, so across the whole class no two fields share a number.
     */
    public static final int mbridge_video_common_half_star = 2131231751;

    // Set at class initialization, so these are not compile-time constants.
    static {
        // This block runs once, when the class is initialized, which happens on the first read of
        // one of these four fields or another initializing use. Reading only the inlined constants
        // never runs it, because those reads never touch the class.
        bannerIcon = 2131231085;
        // Since these fields are not constant variables, callers cannot use them as switch case
        // labels or annotation values. In exchange, a changed number here reaches every caller
        // without recompiling it.
        playIcon = 2131231099;
        soundIcon = 2131231100;
        // The assignments run in textual order, but none of them reads another field, so
        // reordering them would not change any result.
        endCardIcon = 2131231203;
    }
}
