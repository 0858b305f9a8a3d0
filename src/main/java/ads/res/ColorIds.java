/*
 * Holds integer identifiers for colors as public static final int fields, with no methods and no
 * instance state, so other code reads them only by name. Most fields are compile-time constants
 * whose values are copied into each reading class when that class is compiled. The remaining two
 * are assigned in a static initializer and are read from this class at run time.
 */
package ads.res;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so it gets the implicit
 * no-argument one, but an instance carries no state.
 */
public final class ColorIds {
    /**
     * Blank final with no initializer: the static block must assign it exactly once, and leaving
     * it unassigned or assigning it twice fails to compile. Because its value is not a constant
     * expression, it cannot appear as a switch case label or as an annotation element value.
     */
    public static final int primaryColor;
    public static final int secondaryColor;
    /**
     * Start of a run of initialized fields whose values rise by exactly one per line in
     * declaration order. The run goes from 2131100373 here to 2131100429 on the last field, which
     * is 56 steps across 57 fields, so no two of them share a value.
     */
    public static final int mbridge_black = 2131100373;
    /**
     * Each read of these constants is compiled into the caller as a literal, so editing a number
     * here changes nothing in classes that are already compiled until they are recompiled.
     */
    public static final int mbridge_black_66 = 2131100374;
    public static final int mbridge_black_alpha_50 = 2131100375;
    public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 2131100376;
    public static final int mbridge_cm_feedback_rb_text_color_color_list = 2131100377;
    public static final int mbridge_color_999999 = 2131100378;
    public static final int mbridge_color_cc000000 = 2131100379;
    public static final int mbridge_common_white = 2131100380;
    public static final int mbridge_cpb_blue = 2131100381;
    public static final int mbridge_cpb_blue_dark = 2131100382;
    public static final int mbridge_cpb_green = 2131100383;
    public static final int mbridge_cpb_green_dark = 2131100384;
    public static final int mbridge_cpb_grey = 2131100385;
    public static final int mbridge_cpb_red = 2131100386;
    public static final int mbridge_cpb_red_dark = 2131100387;
    public static final int mbridge_cpb_white = 2131100388;
    public static final int mbridge_dd_grey = 2131100389;
    public static final int mbridge_ee_grey = 2131100390;
    public static final int mbridge_more_offer_list_bg = 2131100391;
    public static final int mbridge_nativex_cta_txt_nor = 2131100392;
    public static final int mbridge_nativex_cta_txt_pre = 2131100393;
    public static final int mbridge_nativex_land_cta_bg_nor = 2131100394;
    public static final int mbridge_nativex_por_cta_bg_nor = 2131100395;
    public static final int mbridge_nativex_por_cta_bg_pre = 2131100396;
    public static final int mbridge_nativex_sound_bg = 2131100397;
    public static final int mbridge_purple_200 = 2131100398;
    public static final int mbridge_purple_500 = 2131100399;
    public static final int mbridge_purple_700 = 2131100400;
    public static final int mbridge_reward_black = 2131100401;
    public static final int mbridge_reward_cta_bg = 2131100402;
    public static final int mbridge_reward_desc_textcolor = 2131100403;
    public static final int mbridge_reward_endcard_hor_bg = 2131100404;
    public static final int mbridge_reward_endcard_land_bg = 2131100405;
    public static final int mbridge_reward_endcard_line_bg = 2131100406;
    public static final int mbridge_reward_endcard_vast_bg = 2131100407;
    public static final int mbridge_reward_kiloo_background = 2131100408;
    public static final int mbridge_reward_layer_text_bg = 2131100409;
    public static final int mbridge_reward_minicard_bg = 2131100410;
    public static final int mbridge_reward_six_black_transparent = 2131100411;
    public static final int mbridge_reward_six_black_transparent1 = 2131100412;
    public static final int mbridge_reward_six_black_transparent2 = 2131100413;
    public static final int mbridge_reward_title_textcolor = 2131100414;
    public static final int mbridge_reward_white = 2131100415;
    public static final int mbridge_splash_count_time_skip_text_color = 2131100416;
    public static final int mbridge_teal_200 = 2131100417;
    public static final int mbridge_teal_700 = 2131100418;
    public static final int mbridge_video_common_alertview_bg = 2131100419;
    public static final int mbridge_video_common_alertview_cancel_button_bg_default = 2131100420;
    public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 2131100421;
    public static final int mbridge_video_common_alertview_cancel_button_textcolor = 2131100422;
    public static final int mbridge_video_common_alertview_confirm_button_bg_default = 2131100423;
    public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 2131100424;
    public static final int mbridge_video_common_alertview_confirm_button_textcolor = 2131100425;
    public static final int mbridge_video_common_alertview_content_textcolor = 2131100426;
    public static final int mbridge_video_common_alertview_feedback_rb_bg = 2131100427;
    public static final int mbridge_video_common_alertview_title_textcolor = 2131100428;
    /**
     * Ends the consecutive run. The two run-time fields use 2131099738 and 2131100525, both
     * outside 2131100373 to 2131100429, so neither collides with any value in the run.
     */
    public static final int mbridge_white = 2131100429;

    // Set at class initialization, so these are not compile-time constants.
    static {
        // A read of primaryColor or secondaryColor from another class first runs this initializer,
        // unlike reads of the inlined constants. A new number here therefore reaches existing
        // callers without recompiling them.
        primaryColor = 2131099738;
        secondaryColor = 2131100525;
    }
}
