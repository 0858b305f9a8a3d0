// Stands in for Fast Android Networking's request error (see AndroidNetworking.kt).
package com.androidnetworking.error

/**
 * Only a message and cause here; the library's ANError also has getErrorCode, getErrorBody and
 * getErrorDetail.
 */
class ANError(message: String?, cause: Throwable? = null) : Exception(message, cause)
