package transfer

import app.either2.Either
import com.galnobex.address.domain.model.Address
import com.galnobex.cashout_funds.data.network.contract.SendMoneyToRecipientSpecificError
import com.galnobex.domain.data_types.union.Union
import com.galnobex.domain.money.Money
import com.galnobex.kyc.domain.model.SourceOfFunds
import com.galnobex.mpsdk.api.io.BankAccountDetails
import errors.AccountErrorSource
import errors.ApiError

/** A bank transfer as the cash-out screen sends it, after the PIN: the amount, its reference, the encrypted PIN and the recipient. */
interface TransferRepository {
    fun sendBankTransfer(
        money: Money,
        reference: String?,
        encryptedPin: String,
        details: BankAccountDetails,
        funds: SourceOfFunds?,
        address: Address?
    ): dj0.t_2<Either<ApiError<Union.U2<AccountErrorSource, SendMoneyToRecipientSpecificError>>, Unit>>
}
