// Stands in for Fast Android Networking's text-response listener (see AndroidNetworking.kt).
package com.androidnetworking.interfaces

import com.androidnetworking.error.ANError

interface StringRequestListener {
    fun onResponse(response: String)
    fun onError(anError: ANError)
}
