/*
 * Runs submitted work one task at a time, in submission order, on a single shared background
 * thread; execute and runOnBackground are other names for runInBackground.
 */
package executors

import android.os.Build
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The background thread the app runs store and provider work on. */
object AppExecutors {
    val background: ExecutorService = Executors.newSingleThreadExecutor()

    fun runInBackground(task: () -> Unit) {
        background.execute(task)
    }

    fun execute(task: () -> Unit) = runInBackground(task)

    fun runOnBackground(task: () -> Unit) = runInBackground(task)

    /** View.startDragAndDrop exists from Android 7.0 (API 24). */
    fun hasDragAndDropSupport() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
}
