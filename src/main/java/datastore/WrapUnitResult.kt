/*
 * Ignores the stored Preferences and always returns Right(Unit).
 */
package datastore

import app.either2.Either
import androidx.datastore.preferences.core.Preferences

val WrapUnitResult: (Preferences) -> Either<Nothing, Unit> = { Either.Right(Unit) }
