/*
 * Because handle is suspending, the handler can suspend before returning the replacement value.
 */
package app.serial

import androidx.datastore.core.CorruptionException

/**
 * Decides what a read gets when the stored data can't be read: a value that replaces it, or a throw.
 */
interface CorruptionHandler<T> {
    suspend fun handle(ex: CorruptionException): T
}
