package model

import com.galnobex.domain.money.Money

/**
 * The contactless payment in progress: the amount a retry shows again.
 */
interface PaymentModel {
    fun setAmount(amount: Money?)

    fun clear()

    /** Reports a PIN entered while no PIN request of the payment module was pending. */
    fun reportMissingPinEvent(amount: Money?)
}
