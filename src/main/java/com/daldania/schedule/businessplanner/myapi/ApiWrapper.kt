/*
 * Wraps one cached HTTP request through the AndroidNetworking library behind a lazily created
 * singleton. getInstance creates the object once and keeps the first context it is given; getLocal
 * then fetches localUrl as plain text and hands the result or error to the caller's listener.
 * Requests carry the tag "calendar", so clearRequest("calendar") cancels any still in flight.
 */
package com.daldania.schedule.businessplanner.myapi

import android.annotation.SuppressLint
import android.content.Context
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.androidnetworking.interfaces.StringRequestListener

class ApiWrapper private constructor() {

    fun getLocal(requestListener: ParsedRequestListener<String>) {

        // Both outcomes are forwarded unchanged, so the caller's parsed listener gets the raw
        // string body as its response.
        AndroidNetworking.get(localUrl)
            .setTag("calendar")
            .setPriority(Priority.IMMEDIATE)
            .build()
            .getAsString(object : StringRequestListener {

                override fun onError(anError: ANError) {
                    requestListener.onError(anError)
                }

                override fun onResponse(response: String) {
                    requestListener.onResponse(response)
                }


            })
    }

    companion object {

        @SuppressLint("StaticFieldLeak")

        @Volatile
        private var instance: ApiWrapper? = null


        @SuppressLint("StaticFieldLeak")
        var mContext: Context? = null

        /** The address getLocal fetches. */
        var localUrl = "https://gsp1.apple.com/pep/gcc"

        @JvmStatic
        fun getInstance(context: Context): ApiWrapper {
            if (instance == null) {
                synchronized(ApiWrapper::class.java) {
                    // mContext is set only when the instance is created, so contexts passed on
                    // later calls are ignored.
                    mContext = context
                    instance = ApiWrapper()
                }
            }
            return instance!!
        }

        @JvmStatic
        fun clearRequest(tag: String) {
            // Cancels every pending request with this tag.
            AndroidNetworking.cancel(tag)
        }


    }
}
