// Stands in for Fast Android Networking (com.amitshekhar.android:android-networking), which no registry
// here serves: the calls ApiWrapper makes. Needs no initialize(): each request opens its own connection.
package com.androidnetworking

import com.androidnetworking.common.ANRequest

object AndroidNetworking {
    @JvmStatic
    fun get(url: String): ANRequest.GetRequestBuilder = ANRequest.GetRequestBuilder(url)

    /** Requests with this tag that haven't answered yet report a cancellation error instead. */
    @JvmStatic
    fun cancel(tag: Any) = ANRequest.cancelTagged(tag)
}
