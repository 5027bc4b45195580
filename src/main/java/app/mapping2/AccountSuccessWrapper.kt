/*
 * Wraps a loaded AccountSummary in Either.Right, marking it as a success result.
 */
package app.mapping2

import app.billing2.AccountSummary
import app.either2.Either

object AccountSuccessWrapper : (AccountSummary) -> Any {
    override fun invoke(summary: AccountSummary) =
        Either.Right(summary)
}
