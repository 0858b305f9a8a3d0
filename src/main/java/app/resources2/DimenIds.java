/*
 * Holds one dimension resource id, set once when the class initializes.
 */
package app.resources2;

public final class DimenIds {
    static {
        dimen_7f0b0009 = 2131427337;
    }

    public static final int dimen_7f0b0009;
}
