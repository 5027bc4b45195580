package app.security.eligibility

import app.either2.Either

internal fun interface EligibilityProvider {
    /**
     * Right(Unit) means passed and Left(Right(reason)) means failed; the inner Left is Nothing and
     * cannot be built.
     */
    fun evaluate(): Either<Either<Nothing, EligibilityReason>, Unit>
}
