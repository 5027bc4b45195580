/*
 * Implements a_2 by rethrowing every CorruptionException passed to a, so a never returns a value.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import p4.a_2

class RethrowingCorruptionHandler<T> : a_2<T> {
    @Throws(CorruptionException::class)
    override fun a(ex: CorruptionException): T = throw ex
}
