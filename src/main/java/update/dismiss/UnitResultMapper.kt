package update.dismiss

import androidx.datastore.preferences.core.Preferences
import app.either2.Either

/**
 * Ignores the preferences it receives and always returns Either.Right(Unit).
 */
object UnitResultMapper : (Preferences) -> Any {
    override fun invoke(preferences: Preferences): Any {
        return Either.Right(Unit)
    }
}
