/*
 * Holds integer ids for layout resources as public static final int fields, with no methods, so
 * other code can name a layout id instead of writing the number. Two kinds of field coexist:
 * hex-named ones that are blank finals assigned in the static initializer, and mbridge_ ones with
 * literal initializers. The two kinds differ in when callers pick up the value: hex-named ones at
 * run time, mbridge_ ones at compile time. The class is final and has only fields, so it serves
 * purely as a shared table of read-only ids.
 */
package app.resources2;

public final class LayoutIds {
    static {
        // These blank finals are assigned here, before their declarations further down, which Java
        // allows for an assignment by simple name; each must be assigned exactly once or
        // compilation fails. They are not constant variables, so callers read them at run time and
        // cannot use them as switch case labels. The name mirrors the stored value: 0x7f0d001c
        // written in decimal is 2131558428.
        layout_7f0d001c = 2131558428;
        layout_7f0d0073 = 2131558515;
        layout_7f0d0076 = 2131558518;
        layout_7f0d0081 = 2131558529;
        layout_7f0d008a = 2131558538;
        layout_7f0d0095 = 2131558549;
        layout_7f0d0096 = 2131558550;
        // This is the largest id in the class, above the whole run of mbridge_ values below.
        layout_7f0d0167 = 2131558759;
    }

    public static final int layout_7f0d001c;
    public static final int layout_7f0d0073;
    public static final int layout_7f0d0076;
    public static final int layout_7f0d0081;
    public static final int layout_7f0d008a;
    public static final int layout_7f0d0095;
    public static final int layout_7f0d0096;
    public static final int layout_7f0d0167;
    /**
     * Fields with literal initializers are compile-time constants, so the compiler copies the
     * number into each caller and it may appear in a switch case; changing one here affects
     * callers only after they are recompiled. These values climb by one from 2131558659 to
     * 2131558697, and none of the hex-named values falls in that run.
     */
    public static final int mbridge_bt_container = 2131558659;
    public static final int mbridge_cm_alertview = 2131558660;
    public static final int mbridge_cm_feedback_notice_layout = 2131558661;
    public static final int mbridge_cm_feedbackview = 2131558662;
    public static final int mbridge_cm_loading_layout = 2131558663;
    public static final int mbridge_more_offer_activity = 2131558664;
    public static final int mbridge_nativex_fullbasescreen = 2131558665;
    public static final int mbridge_nativex_fullscreen_top = 2131558666;
    public static final int mbridge_nativex_mbmediaview = 2131558667;
    public static final int mbridge_nativex_playerview = 2131558668;
    public static final int mbridge_order_layout_item = 2131558669;
    public static final int mbridge_order_layout_list_landscape = 2131558670;
    public static final int mbridge_order_layout_list_portrait = 2131558671;
    public static final int mbridge_playercommon_player_view = 2131558672;
    public static final int mbridge_reward_activity_video_templete = 2131558673;
    public static final int mbridge_reward_activity_video_templete_transparent = 2131558674;
    public static final int mbridge_reward_clickable_cta = 2131558675;
    public static final int mbridge_reward_end_card_layout_landscape = 2131558676;
    public static final int mbridge_reward_end_card_layout_portrait = 2131558677;
    public static final int mbridge_reward_end_card_more_offer_item = 2131558678;
    public static final int mbridge_reward_endcard_h5 = 2131558679;
    public static final int mbridge_reward_endcard_native_half_landscape = 2131558680;
    public static final int mbridge_reward_endcard_native_half_portrait = 2131558681;
    public static final int mbridge_reward_endcard_native_hor = 2131558682;
    public static final int mbridge_reward_endcard_native_land = 2131558683;
    public static final int mbridge_reward_endcard_vast = 2131558684;
    public static final int mbridge_reward_layer_floor = 2131558685;
    public static final int mbridge_reward_layer_floor_302 = 2131558686;
    public static final int mbridge_reward_layer_floor_802 = 2131558687;
    public static final int mbridge_reward_layer_floor_904 = 2131558688;
    public static final int mbridge_reward_layer_floor_bottom = 2131558689;
    public static final int mbridge_reward_more_offer_view = 2131558690;
    public static final int mbridge_reward_videoend_cover = 2131558691;
    public static final int mbridge_reward_videoview_item = 2131558692;
    public static final int mbridge_reward_view_tag_item = 2131558693;
    public static final int mbridge_same_choice_one_layout_landscape = 2131558694;
    public static final int mbridge_same_choice_one_layout_portrait = 2131558695;
    public static final int mbridge_splash_landscape = 2131558696;
    public static final int mbridge_splash_portrait = 2131558697;
}
