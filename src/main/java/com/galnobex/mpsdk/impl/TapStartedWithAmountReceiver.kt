package com.galnobex.mpsdk.impl

import com.sylatix.mpsdk.walletusabilitylayer.model.WulCard
import com.sylatix.mpsdk.walletusabilitylayer.receiver.WalletContactlessTransactionEventReceiver
import com.galnobex.domain.money.Money
import com.galnobex.mpsdk.api.io.NfcTapListener

class TapStartedWithAmountReceiver(
    private val listener: NfcTapListener, private val money: Money
) :
    WalletContactlessTransactionEventReceiver() {
    /**
     * Notifies the MPA of a started contactless transaction.
     *
     * @param cardFromApp Card involved in the transaction.
     */
    override fun onContactlessTransactionStarted(cardFromApp: WulCard) {
        listener.onTap(money)
    }
}
