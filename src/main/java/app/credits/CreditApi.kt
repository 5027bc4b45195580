package app.credits

import app.either2.Either
import bp0.a_2
import bp0.f_2
import bp0.o_2
import bp0.s_2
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

/**
 * Endpoints that submit data widen the error to Union.U2 with an endpoint-specific error.
 * Read-only endpoints report only AccountErrorSource.
 */
interface CreditApi {
    @f_2("credits")
    fun getCredits(): t_2<Either<ApiError<AccountErrorSource>, CreditItemsResponse>>

    @f_2("credits/info")
    fun getCreditLimitInfo(): t_2<Either<ApiError<AccountErrorSource>, CreditLimitInfoResponse>>

    @o_2("credits/application")
    fun applyForCredit(@a_2 body: CreditApplicationBody): t_2<Either<ApiError<Union.U2<AccountErrorSource, CreditApplicationError>>, CreditItemResponse>>

    /**
     * Returns the same response type as getCreditLimitInfo, so both results go through the same
     * status mapping in CreditRepository.
     */
    @o_2("credits/limit-application")
    fun applyForCreditLimit(@a_2 body: CreditLimitApplicationBody): t_2<Either<ApiError<Union.U2<AccountErrorSource, CreditLimitApplicationError>>, CreditLimitInfoResponse>>

    @f_2("credits/calculator-config")
    fun getCalculatorConfig(): t_2<Either<ApiError<AccountErrorSource>, CreditCalculatorConfiguration>>

    /**
     * The "id" name given to creditId must match the {id} placeholder in the path. Success carries
     * only Unit.
     */
    @o_2("credits/{id}/repay-installment")
    fun repayInstallment(@s_2("id") creditId: String, @a_2 body: PINBody): t_2<Either<ApiError<Union.U2<AccountErrorSource, PayCreditInstallmentError>>, Unit>>

    @f_2("credits/overdue-installment-info")
    fun getOverdueRepaymentInfo(): t_2<Either<ApiError<AccountErrorSource>, OverdueRepaymentInfo>>
}
