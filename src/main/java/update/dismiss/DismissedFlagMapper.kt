/*
 * Reads the dismissal flag, treating a missing key as false, and always wraps the result in
 * Either.Right, never Left.
 */
package update.dismiss

import androidx.datastore.preferences.core.Preferences
import app.either2.Either

class DismissedFlagMapper(private val store: SoftUpdateDismissStore) : (Preferences) -> Any {
    override fun invoke(preferences: Preferences): Any {
        val dismissed = preferences[store.dismissedKey] ?: false
        return Either.Right(dismissed)
    }
}
