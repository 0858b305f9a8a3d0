/*
 * Checks that UpdateState reports a download as finished only after Play Core's
 * FakeAppUpdateManager has taken a flexible update through to download complete. A listener
 * registered on the fake manager forwards each install state to the state object, so each step of
 * the fake flow reaches it.
 */
package app.update

import android.app.Activity
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class UpdateStateTest {
    @Test
    fun reportsDownloadedOnlyOnceTheFlexibleDownloadFinishes() {
        // The fake manager and its update flow need a live activity.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = FakeAppUpdateManager(activity)
        val state = UpdateState()
        state.setUpdateManager(manager)
        manager.registerListener { state.setInstallState(it) }
        assertFalse(state.isDownloaded())

        // Version code 2 is offered as a flexible update. Reading appUpdateInfo returns a task
        // that completes once the main looper is idled.
        manager.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        val infoTask = manager.appUpdateInfo
        ShadowLooper.idleMainLooper()
        manager.startUpdateFlowForResult(infoTask.result, AppUpdateType.FLEXIBLE, activity, 1)
        manager.userAcceptsUpdate()
        // A download that has only started must not count as downloaded.
        manager.downloadStarts()
        ShadowLooper.idleMainLooper()
        assertFalse(state.isDownloaded())

        // Install states reach the listener through the main looper, so it is drained before the
        // check.
        manager.downloadCompletes()
        ShadowLooper.idleMainLooper()
        assertTrue(state.isDownloaded())
    }
}
