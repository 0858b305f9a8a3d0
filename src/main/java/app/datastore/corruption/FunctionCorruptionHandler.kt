/*
 * Recovers from a DataStore corruption by returning, as replacement data, whatever the supplied
 * function builds from the exception.
 */
package app.datastore.corruption

import androidx.datastore.core.CorruptionException
import app.serial.CorruptionHandler
import java.io.IOException

class FunctionCorruptionHandler<T : Any>(
  private val produceNewData: (CorruptionException) -> T,
) : CorruptionHandler<T> {
  @Throws(IOException::class)
  override suspend fun handle(ex: CorruptionException) = produceNewData(ex)
}
