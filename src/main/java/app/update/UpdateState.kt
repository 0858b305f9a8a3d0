package app.update

import com.google.android.play.core.install.InstallState

class UpdateState {

    companion object

    private var updateManager: e6.a_2? = null
    private var installState: InstallState? = null

    fun setUpdateManager(appUpdateManager: e6.a_2?) {
        updateManager = appUpdateManager
    }

    fun setInstallState(state: InstallState?) {
        installState = state
    }

    /**
     * Returns false until setInstallState receives a non-null state.
     */
    fun isDownloaded(): Boolean {
        // Install status 11 marks a finished download
        return installState != null && installState!!.c() == 11
    }
}
