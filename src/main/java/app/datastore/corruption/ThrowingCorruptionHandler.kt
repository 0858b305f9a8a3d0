/*
 * Treats corruption as fatal: handle rethrows the received exception instead of producing
 * replacement data.
 */
package app.datastore.corruption

import androidx.datastore.core.CorruptionException
import app.serial.CorruptionHandler

class ThrowingCorruptionHandler<T : Any> :
  CorruptionHandler<T> {
  @Throws(CorruptionException::class)
  override suspend fun handle(ex: CorruptionException) = throw ex
}
