/*
 * Holds integer ids for string resources as public static final constants with no methods. Values
 * run from 2131886518 to 2131886643 with no repeat, above every layout id and below every style id
 * in this package.
 */
package ads.res;

/**
 * String resource ids.
 */
public final class StringIds {
        /**
         * stringId01 to stringId06 are consecutive from 2131886518. After that the numbered ids
         * skip values, for instance 2131886523 to 2131886525 for stringId07 and 2131886534 to
         * 2131886539 for stringId13.
         */
        public static final int stringId01 = 2131886518;
        public static final int stringId02 = 2131886519;
        public static final int stringId03 = 2131886520;
        public static final int stringId04 = 2131886521;
        public static final int stringId05 = 2131886522;
        public static final int stringId06 = 2131886523;
        public static final int stringId07 = 2131886525;
        public static final int stringId08 = 2131886527;
        public static final int stringId09 = 2131886530;
        public static final int stringId10 = 2131886531;
        public static final int stringId11 = 2131886533;
        public static final int stringId12 = 2131886534;
        public static final int stringId13 = 2131886539;
        public static final int stringId14 = 2131886540;
        /**
         * Though listed before the mbridge_ fields, stringId15 holds 2131886643, larger than any
         * of them, so the order in the source is not the order of the values.
         */
        public static final int stringId15 = 2131886643;
        /**
         * The mbridge_ fields form a run of 25 consecutive values, 2131886593 to 2131886617. The
         * run lies between stringId14 (2131886540) and stringId15, so none of these fields equals
         * a numbered id.
         */
        public static final int mbridge_cm_feedback_btn_text = 2131886593;
        public static final int mbridge_cm_feedback_dialog_close_close = 2131886594;
        public static final int mbridge_cm_feedback_dialog_close_submit = 2131886595;
        public static final int mbridge_cm_feedback_dialog_content_fraud = 2131886596;
        public static final int mbridge_cm_feedback_dialog_content_misleading = 2131886597;
        public static final int mbridge_cm_feedback_dialog_content_not_play = 2131886598;
        public static final int mbridge_cm_feedback_dialog_content_other = 2131886599;
        public static final int mbridge_cm_feedback_dialog_content_por_violence = 2131886600;
        public static final int mbridge_cm_feedback_dialog_content_sound_problems = 2131886601;
        public static final int mbridge_cm_feedback_dialog_privacy_des = 2131886602;
        public static final int mbridge_cm_feedback_dialog_submit_notice = 2131886603;
        public static final int mbridge_cm_feedback_dialog_title = 2131886604;
        public static final int mbridge_reward_appdesc = 2131886605;
        public static final int mbridge_reward_apptitle = 2131886606;
        public static final int mbridge_reward_clickable_cta_btntext = 2131886607;
        public static final int mbridge_reward_endcard_ad = 2131886608;
        public static final int mbridge_reward_endcard_vast_notice = 2131886609;
        public static final int mbridge_reward_heat_count_unit = 2131886610;
        public static final int mbridge_reward_install = 2131886611;
        public static final int mbridge_reward_video_view_reward_time_complete = 2131886612;
        public static final int mbridge_reward_video_view_reward_time_left = 2131886613;
        public static final int mbridge_reward_viewed_text_str = 2131886614;
        /**
         * The three splash count-time ids differ only in suffix and take the last three values of
         * the run, 2131886615 to 2131886617.
         */
        public static final int mbridge_splash_count_time_can_skip = 2131886615;
        public static final int mbridge_splash_count_time_can_skip_not = 2131886616;
        public static final int mbridge_splash_count_time_can_skip_s = 2131886617;
}
