package dashboard

import failure.ThrowableFailure
import outcome.Outcome

/** An error in the stream becomes a failed outcome, so the pipeline keeps running to its end. */
object BalancesSelector : (Throwable) -> Outcome<ThrowableFailure, Nothing> {
    override fun invoke(throwable: Throwable): Outcome<ThrowableFailure, Nothing> = Outcome.Failed(ThrowableFailure(throwable))
}

typealias TransactionsSelector = BalancesSelector

