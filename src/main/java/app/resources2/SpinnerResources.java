/*
 * This is a resource id, not a pixel size, so resolve it through Resources before using it as
 * padding.
 */
package app.resources2;

import com.daldania.schedule.businessplanner.R;

/**
 * Padding around each spinner item, in the app's dimens.
 */
public final class SpinnerResources {
    public static final int spinnerPadding = R.dimen.spinner_padding;
}
