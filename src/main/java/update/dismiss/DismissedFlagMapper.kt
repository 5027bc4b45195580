package update.dismiss

import app.either2.Either

class DismissedFlagMapper(private val store: SoftUpdateDismissStore) : (s4.d) -> Any {
    override fun invoke(preferences: s4.d): Any {
        // A missing key reads as false, meaning not dismissed.
        val dismissed = preferences[store.dismissedKey] ?: false
        return Either.Right(dismissed)
    }
}
