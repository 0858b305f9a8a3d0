/*
 * Holds integer ids for string resources as public static final int fields, with no methods, so
 * code that fetches text can refer to an id by name. Hex-named fields get their values in the
 * static initializer, while mbridge_ fields carry literal initializers. The two styles differ in
 * whether the number is fixed into callers at compile time or read from this class at run time.
 */
package app.resources2;

public final class StringIds {
    static {
        // Each string_ field is a blank final that must be assigned exactly once in this block,
        // ahead of its declaration below. Reading one triggers initialization of this class and
        // yields the value set here; for example string_7f120062 holds 2131886178, which is
        // 0x7f120062 in decimal.
        string_7f120062 = 2131886178;
        string_7f120069 = 2131886185;
        string_7f12006d = 2131886189;
        string_7f120098 = 2131886232;
        string_7f1200b4 = 2131886260;
        string_7f120108 = 2131886344;
        string_7f12010d = 2131886349;
        string_7f120126 = 2131886374;
        string_7f120128 = 2131886376;
        string_7f120129 = 2131886377;
        string_7f1201fe = 2131886590;
        string_7f120263 = 2131886691;
        string_7f120265 = 2131886693;
        string_7f120272 = 2131886706;
        string_7f120273 = 2131886707;
        string_7f120274 = 2131886708;
        string_7f12028d = 2131886733;
        string_7f1202a2 = 2131886754;
        string_7f1202e0 = 2131886816;
        string_7f1202e2 = 2131886818;
        string_7f120422 = 2131887138;
        string_7f120529 = 2131887401;
        string_7f12052d = 2131887405;
        string_7f120531 = 2131887409;
        string_7f12053e = 2131887422;
    }

    /**
     * These 25 fields are constant variables, so their values are inlined into compiled callers
     * and reading them does not by itself initialize this class. Their values rise by one from
     * 2131886593 to 2131886617 in the order listed.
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
    public static final int mbridge_splash_count_time_can_skip = 2131886615;
    public static final int mbridge_splash_count_time_can_skip_not = 2131886616;
    public static final int mbridge_splash_count_time_can_skip_s = 2131886617;
    /**
     * Declared without initializers, these get their values only from the static block. None of
     * them falls inside the 2131886593 to 2131886617 run, so every id in the class is distinct;
     * string_7f1201fe, at 2131886590, lands just below that run.
     */
    public static final int string_7f120062;
    public static final int string_7f120069;
    public static final int string_7f12006d;
    public static final int string_7f120098;
    public static final int string_7f1200b4;
    public static final int string_7f120108;
    public static final int string_7f12010d;
    public static final int string_7f120126;
    public static final int string_7f120128;
    public static final int string_7f120129;
    public static final int string_7f1201fe;
    public static final int string_7f120263;
    public static final int string_7f120265;
    public static final int string_7f120272;
    public static final int string_7f120273;
    public static final int string_7f120274;
    public static final int string_7f12028d;
    public static final int string_7f1202a2;
    public static final int string_7f1202e0;
    public static final int string_7f1202e2;
    public static final int string_7f120422;
    public static final int string_7f120529;
    public static final int string_7f12052d;
    public static final int string_7f120531;
    public static final int string_7f12053e;
}
