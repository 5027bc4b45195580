/*
 * A migration provider that supplies no migrations for any context; List<Nothing> fits
 * DataStoreDelegate's migrationsProvider type.
 */
package app.datastore2

import android.content.Context

object NoOpContextAction : (Context) -> List<Nothing> {
    override fun invoke(context: Context): List<Nothing> = emptyList()
}
