package update.dismiss

import app.either2.Either

object UnitResultMapper : (s4.d) -> Any {
    override fun invoke(preferences: s4.d): Any {
        // Ignores the preferences and always wraps Unit.
        return Either.Right(Unit)
    }
}
