package injection

import analytics.events.AnalyticsLogger as Analytics
import app.either2.Either
import io.reactivex.functions.Consumer

/** Counts a pending online payment the user rejected; a Left counts nothing. */
internal class PaymentRejectedAction<T>(
    val viewModel: PendingAuthViewModel
) : Consumer<T> {
    override fun accept(result: T) {
        if (result is Either.Right<*>) {
            Analytics.logValue("Rejected Online Payment via 3D count", 1.0)
        }
    }
}
