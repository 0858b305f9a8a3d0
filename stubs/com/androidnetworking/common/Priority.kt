// Stands in for Fast Android Networking's request priority (see AndroidNetworking.kt).
package com.androidnetworking.common

/**
 * Only IMMEDIATE here; the library's Priority also has LOW, MEDIUM and HIGH.
 */
enum class Priority { IMMEDIATE }
