package credits.api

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

import org.json.b_2

import bp0.f_2
import bp0.o_2

/**
 * Every call returns an Either with an ApiError on the left and the decoded payload on the right.
 */
interface LorviLioApi {

    @f_2("credits/back-in-time/transaction-eligibility-criteria")
    fun getTransactionEligibilityCriteria(): t_2<Either<ApiError<AccountErrorSource>, b_2>>

    /**
     * The amount and currency travel as the transactionAmount and transactionCurrency parameters,
     * with BigDecimal keeping the amount exact.
     */
    @f_2("credits/back-in-time/calculator-config")
    fun getCalculatorConfig(
        @bp0.t_2("transactionAmount") transactionAmount: BigDecimal,
        @bp0.t_2("transactionCurrency") transactionCurrency: String): t_2<Either<ApiError<AccountErrorSource>,
            LorviLioCalculatorConfigurationResponse>>

    @o_2("credits/back-in-time/transaction-states")
    fun getTransactionStates(@bp0.a_2 body: TransactionBitStatesBody): t_2<Either<ApiError<AccountErrorSource>, TransactionsBitStateInfo>>

    /**
     * Only this call widens the error source to a union with LorviLioApplicationSpecificError, so
     * callers must handle both cases.
     */
    @o_2("credits/back-in-time/application")
    fun submitApplication(@bp0.a_2 lorviLioApplication: LorviLioApplicationBody):
            t_2<Either<ApiError<Union.U2<AccountErrorSource, LorviLioApplicationSpecificError>>, LorviLioApplication>>
}
