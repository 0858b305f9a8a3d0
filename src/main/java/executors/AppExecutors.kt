package executors

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The background thread the app runs store and provider work on. */
object AppExecutors {
    val background: ExecutorService = Executors.newSingleThreadExecutor()

    fun runInBackground(task: () -> Unit) {
        background.execute(task)
    }

    fun execute(task: () -> Unit) = runInBackground(task)
}
