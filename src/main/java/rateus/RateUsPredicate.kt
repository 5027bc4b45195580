package rateus

import app.either2.Either

/** Lets the rate-us check go on after an error or while the prompt is not recorded as shown. */
class RateUsPredicate : (Either<*, Boolean>) -> Boolean {
    override fun invoke(shown: Either<*, Boolean>): Boolean = shown is Either.Left || !(shown as Either.Right).value
}
