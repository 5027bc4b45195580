package transfer

import app.either2.Either
import com.galnobex.cashout_funds.data.network.contract.SendToRecipientTaxResponse
import com.galnobex.domain.money.Money
import currency.Currency

/** The fee answer as money, in the currency the answer names; an error stays as it is. */
class TransferResultMapper private constructor() : (Either<Any?, SendToRecipientTaxResponse>) -> Either<Any?, Money> {
    override fun invoke(result: Either<Any?, SendToRecipientTaxResponse>): Either<Any?, Money> =
        result.map { Money.create(it.fee, Currency.valueOf(it.currency)) }

    companion object {
        @JvmField
        val INSTANCE = TransferResultMapper()
    }
}
