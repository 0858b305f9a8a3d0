package base

import androidx.appcompat.app.AppCompatActivity

/** The root of the app's screens. */
open class BaseActivity : AppCompatActivity()
