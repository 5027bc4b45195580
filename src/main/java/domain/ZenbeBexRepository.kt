/*
 * Bank-transfer operations, which also serve as a transfer.TransferRepository. The default
 * sendBankTransfer passes all six arguments unchanged to sendMoneyToRecipient, so an
 * implementation writes the transfer logic once. Recipients, fee and configuration come back as
 * Flowable streams. Sources of funds, deletion and sending use the other result type. Every result
 * is an Either whose left side is an ApiError.
 */
package domain

import app.either2.Either
import com.galnobex.address.domain.model.Address
import com.galnobex.cashout_funds.data.network.contract.CalculateFeeSpecificError
import com.galnobex.cashout_funds.data.network.contract.SendMoneyToRecipientSpecificError
import com.galnobex.cashout_funds.domain.model.BankTransferConfiguration
import com.galnobex.domain.data_types.union.Union
import com.galnobex.domain.money.Money
import com.galnobex.kyc.domain.model.SourceOfFunds
import com.galnobex.kyc.domain.model.SourcesOfFunds
import com.galnobex.mpsdk.api.io.BankAccountDetails
import errors.AccountErrorSource
import errors.ApiError
import io.reactivex.rxjava3.core.Flowable

/** Bank transfers (cash-out to an IBAN): saved recipients, fees, sources of funds and the transfer itself. */
interface ZenbeBexRepository : transfer.TransferRepository {
    fun getSourcesOfFunds(): dj0.t_2<Either<ApiError<AccountErrorSource>, SourcesOfFunds>>

    fun getRecipients(): Flowable<Either<ApiError<AccountErrorSource>, List<BankAccountDetails>>>

    fun deleteRecipient(recipientId: String): dj0.t_2<Either<ApiError<AccountErrorSource>, Unit>>

    /**
     * The left side is a Union.U2 of a general account error or a send-specific error; a Right of
     * Unit reports success with no payload. Reference, sources of funds and address are nullable.
     */
    fun sendMoneyToRecipient(
        money: Money,
        reference: String?,
        encryptedPin: String,
        details: BankAccountDetails,
        funds: SourceOfFunds?,
        address: Address?
    ): dj0.t_2<Either<ApiError<Union.U2<AccountErrorSource, SendMoneyToRecipientSpecificError>>, Unit>>

    /** The cash-out screen's name for the same transfer. */
    override fun sendBankTransfer(money: Money, reference: String?, encryptedPin: String, details: BankAccountDetails, funds: SourceOfFunds?, address: Address?) =
        sendMoneyToRecipient(money, reference, encryptedPin, details, funds, address)

    /**
     * The fee comes back as Money for the given amount; like sending, a failure may carry a
     * fee-specific error instead of an account error.
     */
    fun calculateFee(money: Money): Flowable<Either<ApiError<Union.U2<AccountErrorSource, CalculateFeeSpecificError>>, Money>>

    fun getConfiguration(): Flowable<Either<ApiError<AccountErrorSource>, BankTransferConfiguration>>
}
