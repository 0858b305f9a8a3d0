/*
 * An abstract activity base that calls the subclass's routeToStartScreen from onCreate, once the
 * base activity has finished its own setup.
 */
package r8

import android.os.Bundle
import base.BaseActivity

/** A screen that shows nothing and only routes on to the screen to start with. */
abstract class RoutingActivity : BaseActivity() {
    abstract fun routeToStartScreen()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        routeToStartScreen()
    }
}
