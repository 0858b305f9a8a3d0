/*
 * Keeps an optional AppUpdateManager and the latest InstallState handed in by callers, and reports
 * whether that state says the update has finished downloading.
 */
package app.update

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus

class UpdateState {

    companion object {}

    private var updateManager: AppUpdateManager? = null
    private var installState: InstallState? = null

    fun setUpdateManager(appUpdateManager: AppUpdateManager?) {
        updateManager = appUpdateManager
    }

    fun setInstallState(state: InstallState?) {
        installState = state
    }

    fun isDownloaded(): Boolean {
        // A null state counts as not downloaded.
        return installState != null && installState!!.installStatus() == InstallStatus.DOWNLOADED
    }
}
