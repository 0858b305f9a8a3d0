/*
 * Holds integer ids for layout resources as public static final fields, with no methods and no
 * instance state, so callers read them straight from the class. Every value lies between
 * 2131558452 and 2131558697 and none repeats. That range sits above every value in ViewIds and
 * below every value in StringIds and StyleIds, so a layout id never equals an id from those
 * classes. Each field is a constant variable, so the compiler copies its value into any class that
 * reads it. A changed value therefore reaches a caller only once that caller is recompiled, and
 * reading a field does not run this class's initialization.
 */
package ads.res;

/**
 * Layout resource ids.
 */
public final class LayoutIds {
        /**
         * The numbered fields are not consecutive: layoutId01 to layoutId04 step by two from
         * 2131558452 to 2131558458, then gaps of 81, 63 and 22 lead to layoutId05, layoutId06 and
         * layoutId07.
         */
        public static final int layoutId01 = 2131558452;
        public static final int layoutId02 = 2131558454;
        public static final int layoutId03 = 2131558456;
        public static final int layoutId04 = 2131558458;
        public static final int layoutId05 = 2131558539;
        public static final int layoutId06 = 2131558602;
        public static final int layoutId07 = 2131558624;
        /**
         * layoutId07 to layoutId09 run consecutively up to 2131558626, and 33 values separate
         * layoutId09 from the first mbridge_ field.
         */
        public static final int layoutId08 = 2131558625;
        public static final int layoutId09 = 2131558626;
        /**
         * From here to the end each value is one more than the one above, 2131558659 through
         * 2131558697, 39 fields with no gap. ViewIds has a field with this same name holding
         * 2131362721, so a reference must name its class to get the layout rather than the view.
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
