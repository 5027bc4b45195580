/*
 * Reads the keyed value from a Preferences snapshot, always as a Right; a missing key gives
 * Right(null).
 */
package datastore

import app.either2.Either
import androidx.datastore.preferences.core.Preferences

class ReadValue<T>(private val key: KeyedDataStore<T>) : (Preferences) -> Either<Nothing, T?> {

    override fun invoke(preferences: Preferences): Either<Nothing, T?> {
        return Either.Right(preferences[key.key])
    }
}
