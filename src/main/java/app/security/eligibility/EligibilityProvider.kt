package app.security.eligibility

import app.either2.Either

fun interface EligibilityProvider {
    /**
     * Right(Unit) means passed, Left(Right(reason)) means failed and Left(Left(error)) means the
     * check itself failed.
     */
    fun evaluate(): Either<EligibilityIssue, Unit>
}
