/*
 * Declares four HTTP endpoints under credits/back-in-time as a Retrofit interface: eligibility
 * criteria, a calculator configuration for an amount and currency, transaction states for a posted
 * body, and application submission. Each method returns a t_2 that wraps an Either, with an
 * ApiError on the left and the parsed response on the right.
 */
package credits.api

import retrofit2.http.Body
import retrofit2.http.Query
import app.either2.Either
import com.galnobex.credits.back_in_time.data.network.contract.LorviLioApplicationBody
import com.galnobex.credits.back_in_time.data.network.contract.LorviLioApplicationSpecificError
import com.galnobex.credits.back_in_time.data.network.contract.LorviLioCalculatorConfigurationResponse
import com.galnobex.credits.back_in_time.data.network.contract.TransactionBitStatesBody
import com.galnobex.credits.back_in_time.data.network.contract.TransactionsBitStateInfo
import com.galnobex.credits.back_in_time.domain.model.LorviLioApplication
import com.galnobex.domain.data_types.union.Union

import dj0.t_2

import errors.AccountErrorSource
import errors.ApiError

import java.math.BigDecimal

import org.json.JSONObject as b_2

import retrofit2.http.GET
import retrofit2.http.POST

interface LorviLioApi {

    /**
     * The body stays a JSONObject (imported as b_2) rather than a typed contract, so callers read
     * its fields themselves.
     */
    @GET("credits/back-in-time/transaction-eligibility-criteria")
    fun getTransactionEligibilityCriteria(): t_2<Either<ApiError<AccountErrorSource>, b_2>>

    /**
     * Both values travel as query parameters. Retrofit renders them with toString unless a
     * converter supplies its own string form, so an amount of 100.50 is sent as
     * transactionAmount=100.50.
     */
    @GET("credits/back-in-time/calculator-config")
    fun getCalculatorConfig(
        @Query("transactionAmount") transactionAmount: BigDecimal,
        @Query("transactionCurrency") transactionCurrency: String): t_2<Either<ApiError<AccountErrorSource>,
            LorviLioCalculatorConfigurationResponse>>

    /**
     * Despite the get prefix, this is a POST because the request data goes in the body.
     */
    @POST("credits/back-in-time/transaction-states")
    fun getTransactionStates(@Body body: TransactionBitStatesBody): t_2<Either<ApiError<AccountErrorSource>, TransactionsBitStateInfo>>

    /**
     * Only this call widens the error source to a union with LorviLioApplicationSpecificError, so
     * callers must handle both cases.
     */
    @POST("credits/back-in-time/application")
    fun submitApplication(@Body lorviLioApplication: LorviLioApplicationBody):
            t_2<Either<ApiError<Union.U2<AccountErrorSource, LorviLioApplicationSpecificError>>, LorviLioApplication>>
}
