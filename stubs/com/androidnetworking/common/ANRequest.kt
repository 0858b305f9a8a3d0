// Stands in for Fast Android Networking's request (see AndroidNetworking.kt): a plain GET with
// HttpURLConnection on a worker thread, answered on the main thread.
package com.androidnetworking.common

import android.os.Handler
import android.os.Looper
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class ANRequest private constructor(private val url: String, private val tag: Any?) {
    @Volatile
    private var cancelled = false

    class GetRequestBuilder(private val url: String) {
        private var tag: Any? = null

        fun setTag(tag: Any) = apply { this.tag = tag }

        /** Every request starts at once, so the priority changes nothing here. */
        fun setPriority(priority: Priority) = this

        fun build() = ANRequest(url, tag)
    }

    /** A 2xx answer's body goes to onResponse; any other status or a failed connection to onError. */
    fun getAsString(listener: StringRequestListener) {
        synchronized(pending) { pending.add(this) }
        Thread {
            val outcome: Any = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    val code = connection.responseCode
                    if (code in 200..299) connection.inputStream.bufferedReader().use { it.readText() }
                    else ANError("HTTP $code")
                } finally {
                    connection.disconnect()
                }
            } catch (e: IOException) {
                ANError(e.message, e)
            }
            Handler(Looper.getMainLooper()).post {
                synchronized(pending) { pending.remove(this) }
                when {
                    // A cancelled request here still waits for its connection to finish before
                    // reporting; the library aborts the call, and its error carries
                    // requestCancelledError as getErrorDetail, not as the message.
                    cancelled -> listener.onError(ANError("requestCancelledError"))
                    outcome is String -> listener.onResponse(outcome)
                    else -> listener.onError(outcome as ANError)
                }
            }
        }.start()
    }

    companion object {
        private val pending = mutableListOf<ANRequest>()

        internal fun cancelTagged(tag: Any) = synchronized(pending) {
            pending.filter { it.tag == tag }.forEach { it.cancelled = true }
        }
    }
}
