/*
 * Holds style and theme resource ids: four literal compile-time constants and one blank final
 * assigned in the static initializer.
 */
package app.resources2;

public final class StyleIds {
    static {
        style_7f140185 = 2131952005;
    }

    public static final int mbridge_common_activity_style = 2131952858;
    public static final int mbridge_reward_theme = 2131952859;
    public static final int mbridge_transparent_common_activity_style = 2131952860;
    public static final int mbridge_transparent_theme = 2131952861;
    public static final int style_7f140185;
}
