/*
 * Contract for credit data that can be cleared. Most results are Either values with an ApiError
 * over AccountErrorSource on the Left. Credit limit info is returned as a CreditLimitState.
 */
package creditlimit

import ak0.c_2
import app.common2.Clearable
import app.either2.Either
import com.galnobex.credits.apply.calculator.domain.model.CreditCalculatorConfiguration
import com.galnobex.credits.pay.data.contract.PayCreditInstallmentError
import com.galnobex.credits.pay.domain.model.OverdueRepaymentInfo
import com.galnobex.domain.data_types.union.Union
import com.galnobex.domain.money.Money
import dj0.t_2
import errors.AccountErrorSource
import errors.ApiError
import oj0.h0_2
import sj0.l_2

interface CreditsRepository : Clearable {

    fun observeCredits(): c_2<*>

    fun isCreditEnabled(): h0_2<*, Either<ApiError<AccountErrorSource>, List<com.galnobex.credits.domain.CreditItem>>>

    fun startCreditLimitApplication(): h0_2<*, *>

    /**
     * The Right side is one of the CreditLimitState subclasses, such as Idle, pending, approved,
     * rejected or not requested.
     */
    fun getCreditLimitInfo(): h0_2<*, Either<ApiError<AccountErrorSource>, CreditLimitState>>

    fun getCalculatorConfiguration(): t_2<Either<ApiError<AccountErrorSource>, CreditCalculatorConfiguration>>

    fun getOverdueRepaymentInfo(): t_2<Either<ApiError<AccountErrorSource>, OverdueRepaymentInfo>>

    /**
     * The installment period is passed as a String, not as a number.
     */
    fun calculateCreditLimit(
        totalCreditAmount: Money,
        installmentAmount: Money,
        installmentsPeriod: String,
    ): l_2<*, *>

    /**
     * The Left side can hold either an account error or a PayCreditInstallmentError, and success
     * carries Unit.
     */
    fun payInstallment(
        installmentId: String,
        creditId: String,
    ): t_2<Either<ApiError<Union.U2<AccountErrorSource, PayCreditInstallmentError>>, Unit>>
}
