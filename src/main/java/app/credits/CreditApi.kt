/*
 * Declares the Retrofit endpoints for credits: listing credits, credit limit info, calculator
 * configuration and overdue installment info by GET, and submitting credit applications, limit
 * applications and installment repayments by POST. Every method returns t_2 around an Either whose
 * Left is an ApiError and whose Right is the parsed body. The three POST endpoints widen the error
 * source to a Union.U2 of AccountErrorSource and an error type for that endpoint.
 */
package app.credits

import app.either2.Either
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import com.galnobex.credits.apply.calculator.domain.model.CreditCalculatorConfiguration
import com.galnobex.credits.data.network.contract.CreditApplicationBody
import com.galnobex.credits.data.network.contract.CreditApplicationError
import com.galnobex.credits.data.network.contract.CreditItemResponse
import com.galnobex.credits.data.network.contract.CreditItemsResponse
import com.galnobex.credits.data.network.contract.CreditLimitApplicationBody
import com.galnobex.credits.data.network.contract.CreditLimitInfoResponse
import com.galnobex.credits.limit_application.data.network.contract.CreditLimitApplicationError
import com.galnobex.credits.pay.data.contract.PayCreditInstallmentError
import com.galnobex.credits.pay.domain.model.OverdueRepaymentInfo
import com.galnobex.domain.auth.model.PINBody
import com.galnobex.domain.data_types.union.Union
import dj0.t_2
import errors.AccountErrorSource
import errors.ApiError

interface CreditApi {
    @GET("credits")
    fun getCredits(): t_2<Either<ApiError<AccountErrorSource>, CreditItemsResponse>>

    @GET("credits/info")
    fun getCreditLimitInfo(): t_2<Either<ApiError<AccountErrorSource>, CreditLimitInfoResponse>>

    @POST("credits/application")
    fun applyForCredit(@Body body: CreditApplicationBody): t_2<Either<ApiError<Union.U2<AccountErrorSource, CreditApplicationError>>, CreditItemResponse>>

    @POST("credits/limit-application")
    fun applyForCreditLimit(@Body body: CreditLimitApplicationBody): t_2<Either<ApiError<Union.U2<AccountErrorSource, CreditLimitApplicationError>>, CreditLimitInfoResponse>>

    @GET("credits/calculator-config")
    fun getCalculatorConfig(): t_2<Either<ApiError<AccountErrorSource>, CreditCalculatorConfiguration>>

    /**
     * The creditId fills the {id} segment, so "42" gives credits/42/repay-installment. The Right
     * side is Unit, so a successful call yields no body data.
     */
    @POST("credits/{id}/repay-installment")
    fun repayInstallment(@Path("id") creditId: String, @Body body: PINBody): t_2<Either<ApiError<Union.U2<AccountErrorSource, PayCreditInstallmentError>>, Unit>>

    @GET("credits/overdue-installment-info")
    fun getOverdueRepaymentInfo(): t_2<Either<ApiError<AccountErrorSource>, OverdueRepaymentInfo>>
}
