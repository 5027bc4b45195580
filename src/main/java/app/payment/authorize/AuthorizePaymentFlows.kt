package app.payment.authorize

import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import com.galnobex.domain.money.Money
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/** Loads the payment data once and turns it into the dialog's state (confirmation or error). */
fun AuthorizePaymentViewModel.paymentInfoFlow(): Flow<Any?> =
    flow { emit(balanceCheck()) }.onEach(AuthorizePaymentInitCollector(this)::emit)

/** After a top-up the funds are checked again for [amount], fetching the balance anew. */
fun AuthorizePaymentViewModel.sendTopUpAmount(amount: Money, encryptedPIN: String?, parcelable: Parcelable?) {
    viewModelScope.launch { FundsSufficiencyCheck(this@sendTopUpAmount, true, amount).check() }
}

/**
 * Runs this flow to its end and tells whether to show loading: true only once it has taken longer
 * than [delayMs], then kept for at least [minShowTimeMs]; false at the end.
 */
fun <T> Flow<T>.deferredLoading(delayMs: Long, minShowTimeMs: Long): Flow<Boolean> = channelFlow {
    var shownAt = 0L
    val loading = launch {
        delay(delayMs)
        shownAt = System.currentTimeMillis()
        send(true)
    }
    collect()
    loading.cancel()
    if (shownAt != 0L) delay(minShowTimeMs - (System.currentTimeMillis() - shownAt))
    send(false)
}
