/*
 * Declares Retrofit HTTP endpoints under bank-transfer for sources of funds, listing and deleting
 * recipients, sending money, fee calculation and configuration. Every method returns an Either
 * wrapped in dj0.t_2, with an ApiError on the Left and the decoded body or Unit on the Right. The
 * reads and the delete report only AccountErrorSource, while the two send calls and fee
 * calculation use a Union.U2 that also admits an endpoint-specific error type.
 */
package banktransfer

import app.either2.Either
import com.galnobex.cashout_funds.data.network.contract.CalculateFeeSpecificError
import com.galnobex.cashout_funds.data.network.contract.ExistingRecipientRequestBody
import com.galnobex.cashout_funds.data.network.contract.NewRecipientRequestBody
import com.galnobex.cashout_funds.data.network.contract.RecipientsResponse
import com.galnobex.cashout_funds.data.network.contract.SendMoneyToRecipientSpecificError
import com.galnobex.cashout_funds.data.network.contract.SendToRecipientTaxRequestBody
import com.galnobex.cashout_funds.data.network.contract.SendToRecipientTaxResponse
import com.galnobex.cashout_funds.domain.model.BankTransferConfiguration
import com.galnobex.domain.data_types.union.Union
import com.galnobex.kyc.domain.model.SourcesOfFunds
import errors.AccountErrorSource
import errors.ApiError
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface BankTransferApi {

    @GET("bank-transfer/sources-of-funds")
    fun getSourcesOfFunds(): dj0.t_2<Either<ApiError<AccountErrorSource>, SourcesOfFunds>>

    @GET("bank-transfer/recipients")
    fun getRecipients(): dj0.t_2<Either<ApiError<AccountErrorSource>, RecipientsResponse>>

    /**
     * Retrofit puts the token into the {token} path segment and URL-encodes it, because encoded is
     * not set.
     */
    @DELETE("bank-transfer/recipients/{token}")
    fun deleteRecipient(@Path("token") bankAccountToken: String): dj0.t_2<Either<ApiError<AccountErrorSource>, Unit>>

    /**
     * Success carries no body, only Unit; a failure holds either the account error or
     * SendMoneyToRecipientSpecificError.
     */
    @POST("bank-transfer/send-to-existing-recipient")
    fun sendToExistingRecipient(@Body existingRecipientRequestBody: ExistingRecipientRequestBody): dj0.t_2<Either<ApiError<Union.U2<AccountErrorSource, SendMoneyToRecipientSpecificError>>, Unit>>

    @POST("bank-transfer/send-to-new-recipient")
    fun sendToNewRecipient(@Body newRecipientRequestBody: NewRecipientRequestBody): dj0.t_2<Either<ApiError<Union.U2<AccountErrorSource, SendMoneyToRecipientSpecificError>>, Unit>>

    @POST("bank-transfer/calc-fees")
    fun calculateFees(@Body requestBody: SendToRecipientTaxRequestBody): dj0.t_2<Either<ApiError<Union.U2<AccountErrorSource, CalculateFeeSpecificError>>, SendToRecipientTaxResponse>>

    @GET("bank-transfer/configuration")
    fun getConfiguration(): dj0.t_2<Either<ApiError<AccountErrorSource>, BankTransferConfiguration>>
}
