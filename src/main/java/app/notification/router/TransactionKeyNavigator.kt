/*
 * Opens transaction details by transaction key once a phone number check passes. It consumes an
 * Either of an optional phone number, in the same shape AccountNameMapper produces, and starts
 * TransactionDetailsActivity with the event's key and timestamp.
 */
package app.notification.router

import android.content.Intent

import com.galnobex.transactions.details.ui.TransactionDetailsActivity

import app.either2.Either
import io.reactivex.rxjava3.functions.Consumer
import specialstart.TransactionKeyEvent

internal class TransactionKeyNavigator(
    private val phoneNumber: String,
    private val notificationPresenter: NotificationPresenter,
    private val event: TransactionKeyEvent
) : Consumer<Either<Throwable, String?>> {
    override fun accept(value: Either<Throwable, String?>) {
        val result = value
        // Example: a Right holding a different number, Right(null), or any Left fails this check,
        // and nothing opens. Only an exact match with phoneNumber continues.
        if (!(result is Either.Right && phoneNumber == result.value)
        ) return
        notificationPresenter.view.getActivity().run {
            startActivity(
                Intent(
                    this,
                    TransactionDetailsActivity::class.java
                ).apply {
                    putExtra(
                        "key-extra-input",
                        TransactionDetailsActivity.Input.TransactionKey(
                            event.transactionKey,
                            false,
                            event.timestamp
                        )
                    )
                })
        }
    }
}
