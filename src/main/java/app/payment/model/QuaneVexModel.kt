package app.payment.model

import android.content.Context
import com.galnobex.domain.money.Money
import model.PaymentModel

/**
 * Keeps the amount of the contactless payment on screen until it succeeds.
 */
class QuaneVexModel(context: Context) : PaymentModel {
    var storedAmount: Money? = null
        private set

    override fun setAmount(amount: Money?) {
        storedAmount = amount
    }

    override fun clear() {
        storedAmount = null
    }

    override fun reportMissingPinEvent(amount: Money?) {
        dp0.a_2.d(IllegalStateException("PIN entered without a pending PIN request, amount $amount"))
    }
}
