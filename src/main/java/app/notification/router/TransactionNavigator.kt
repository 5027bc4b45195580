/*
 * Opens the details of a received-money transaction once a phone number check passes. It consumes
 * an Either of an optional phone number, the shape AccountNameMapper produces, and starts
 * TransactionDetailsActivity from the presenter's view activity, passing either the full
 * transaction or its key and timestamp.
 */
package app.notification.router

import android.content.Intent
import android.os.Parcelable

import com.galnobex.transactions.details.ui.TransactionDetailsActivity

import app.either2.Either
import io.reactivex.rxjava3.functions.Consumer
import app.flags.ReceiveMoneyEvent

internal class TransactionNavigator(
    private val phoneNumber: String,
    private val notificationPresenter: NotificationPresenter,
    private val event: ReceiveMoneyEvent
) : Consumer<Either<Throwable, String?>> {
    override fun accept(value: Either<Throwable, String?>) {
        val result = value
        // Example: a Left, Right(null), or a Right holding another number returns here, so the
        // details screen opens only when the value equals phoneNumber.
        if (!(result is Either.Right && phoneNumber == result.value)
        ) return
        notificationPresenter.view.getActivity().run {
            startActivity(
                Intent(
                    this,
                    TransactionDetailsActivity::class.java
                ).apply {
                    // Prefer the full transaction when it came with the event, else open it by key.
                    val input: Parcelable = event.transaction?.let { TransactionDetailsActivity.Input.Transaction(it) }
                        ?: TransactionDetailsActivity.Input.TransactionKey(
                            event.transactionKey, false, event.timestamp
                        )
                    putExtra(
                        "key-extra-input",
                        input
                    )
                })
        }
    }
}
