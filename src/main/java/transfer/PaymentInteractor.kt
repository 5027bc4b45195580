package transfer

import banktransfer.BankTransferApi
import com.galnobex.cashout_funds.data.network.contract.SendToRecipientTaxRequestBody
import com.galnobex.domain.money.Money

/** The send-money screen's way to the bank-transfer API. */
class PaymentInteractor(val api: TransferApi) {

    /** Prices a transfer before it is sent: the server's fee for the money. */
    class TransferApi(private val service: BankTransferApi) {
        fun prepareTransfer(money: Money) = service.calculateFees(SendToRecipientTaxRequestBody(money))
    }
}
