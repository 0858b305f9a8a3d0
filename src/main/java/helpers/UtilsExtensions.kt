/*
 * Thin forwards for ads, tinting and errors. Both banner functions pass the container's frame to
 * the ad manager, one as a plain banner and one collapsible. applyAndroidTint hands the drawable
 * to DrawableUtils.setTint.
 */
package helpers

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.Toast
import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.viewcustom.OneBannerContainer
import com.daldania.schedule.businessplanner.R
import drawables.DrawableUtils

fun loadBanner(adManager: AdManager, adContainer: OneBannerContainer) =
    adManager.initBannerOther(adContainer, adContainer.frameContainer)

/** A collapsible banner, at the bottom of the screen when isBottom. */
fun showBanner(adManager: AdManager, adContainer: OneBannerContainer, isBottom: Boolean) =
    adManager.initBannerCollapsible(adContainer.frameContainer, isBottom)

fun Drawable.applyAndroidTint(color: Int) = DrawableUtils.setTint(this, color)

fun Context.showError(exception: Exception) {
    // An exception without a message shows its toString, which names its class.
    Toast.makeText(this, getString(R.string.utils_error, exception.message ?: exception.toString()), Toast.LENGTH_LONG).show()
}
