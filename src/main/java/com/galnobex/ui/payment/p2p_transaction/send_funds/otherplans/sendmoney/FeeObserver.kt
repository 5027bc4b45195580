/*
 * Forwards each fee value emitted by the observed lifecycle data source to the send fragment
 * through SendToRecipientFragment.setFee.
 */
package com.galnobex.ui.payment.p2p_transaction.send_funds.otherplans.sendmoney

import androidx.lifecycle.Observer
import com.galnobex.domain.money.Money

internal class FeeObserver(
    private val fragment: SendToRecipientFragment
) : Observer<Money> {
    override fun onChanged(fee: Money) {
        SendToRecipientFragment.setFee(fragment, fee)
    }
}
