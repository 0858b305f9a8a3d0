/*
 * Holds style resource ids as int constants; the values, 2131952004 to 2131952861, are the highest
 * in this package, and the four mbridge_ ids are consecutive.
 */
package ads.res;

/**
 * Style resource ids.
 */
public final class StyleIds {
        public static final int styleId01 = 2131952004;
        public static final int styleId02 = 2131952356;
        public static final int mbridge_common_activity_style = 2131952858;
        public static final int mbridge_reward_theme = 2131952859;
        public static final int mbridge_transparent_common_activity_style = 2131952860;
        public static final int mbridge_transparent_theme = 2131952861;
}
