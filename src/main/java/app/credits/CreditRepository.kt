/*
 * Adapts CreditApi responses into domain models for the CreditsRepository contract. Credit list
 * responses become CreditItem subtypes through toCreditItem, and credit limit responses become
 * CreditLimitState subtypes chosen by creditLimitStatus. The credit list and limit info request
 * chains are built once at construction and reused by every call. The application, repayment,
 * configuration and overdue methods start a new API call each time. Submitting a credit
 * application pushes Outcome.Positive, and starting a limit application pushes Outcome.Negative,
 * into the single subject that observeCredits returns.
 */
package app.credits

import app.either2.Either
import com.galnobex.credits.apply.calculator.domain.model.CreditCalculatorConfiguration
import com.galnobex.credits.data.network.contract.CreditApplicationBody
import com.galnobex.credits.data.network.contract.CreditApplicationError
import com.galnobex.credits.data.network.contract.CreditApplicationStatus
import com.galnobex.credits.data.network.contract.CreditItemResponse
import com.galnobex.credits.data.network.contract.CreditItemsResponse
import com.galnobex.credits.data.network.contract.CreditLimitApplicationBody
import com.galnobex.credits.data.network.contract.CreditLimitInfoResponse
import com.galnobex.credits.data.network.contract.CreditLimitStatus
import com.galnobex.credits.domain.ApprovedCredit
import com.galnobex.credits.domain.CreditItem
import com.galnobex.credits.domain.PendingCredit
import com.galnobex.credits.domain.RejectedCredit
import com.galnobex.credits.limit_application.data.network.contract.CreditLimitApplicationError
import com.galnobex.credits.pay.data.contract.PayCreditInstallmentError
import com.galnobex.credits.pay.domain.model.OverdueRepaymentInfo
import com.galnobex.domain.auth.model.PINBody
import com.galnobex.domain.data_types.union.Union
import com.galnobex.domain.money.Money
import creditlimit.ApprovedCreditLimit
import creditlimit.CreditLimitState
import creditlimit.CreditsRepository
import creditlimit.NotRequestedCreditLimit
import creditlimit.Outcome
import creditlimit.PendingCreditLimit
import creditlimit.RejectedCreditLimit
import errors.AccountErrorSource
import errors.ApiError
import result.ApiResult

class CreditRepository(private val api: CreditApi) : CreditsRepository {

    /**
     * All callers of observeCredits share this one instance. In this class J is called only from
     * calculateCreditLimit and startCreditLimitApplication, and both send Right values, although
     * the type also allows an ApiResult on the Left.
     */
    private val subject = ak0.c_2.H<Either<ApiResult<AccountErrorSource>, Outcome>>()
    /**
     * Created once from a single getCreditLimitInfo call chain, so each getCreditLimitInfo()
     * result wraps this same instance instead of starting a fresh chain.
     */
    private val limitInfoConnectable = api
        .getCreditLimitInfo()
        .k()
        .z()
    /**
     * Built once, like limitInfoConnectable. The mapper keeps a Left error as it is and turns a
     * Right list response into CreditItems one by one. A single credit with a null required field
     * therefore makes the whole list mapping throw.
     */
    private val credits: oj0.h0_2<Either<ApiError<AccountErrorSource>, CreditItemsResponse>, Either<ApiError<AccountErrorSource>, List<CreditItem>>> =
        oj0.h0_2(
            api
                .getCredits()
                .k()
                .z()
        ) {
            when (it) {
                is Either.Left -> it
                is Either.Right -> Either.Right(
                    it.value.credits.map { credit ->
                        credit.toCreditItem()
                    }
                )
            }
        }

    /**
     * Calls L on the subject once, after the field initializers above have run and before any
     * method can write to it.
     */
    init {
        subject.L()
    }

    /**
     * Submits a credit application built from amount, otherAmount and reason. The lambda given to
     * sj0.g_2 sends Outcome.Positive to the subject. The outer mapper converts a Right
     * CreditItemResponse with toCreditItem and passes a Left through unchanged.
     */
    override fun calculateCreditLimit(
        amount: Money,
        otherAmount: Money,
        reason: String
    ): sj0.l_2<Either<ApiError<Union.U2<AccountErrorSource, CreditApplicationError>>, CreditItemResponse>, Either<ApiError<Union.U2<AccountErrorSource, CreditApplicationError>>, CreditItem>> {
        val application = CreditApplicationBody(amount, otherAmount, reason)

        return sj0.l_2(
            sj0.g_2(api.applyForCredit(application)) {
                subject.J(Either.Right(Outcome.Positive))
            }
        ) {
            when (it) {
                is Either.Left -> it
                is Either.Right -> Either.Right(it.value.toCreditItem())
            }
        }
    }

    override fun observeCredits(): ak0.c_2<Either<ApiResult<AccountErrorSource>, Outcome>> = subject

    /**
     * Wraps the already encrypted PIN string in PINBody unchanged and sends it with creditId as
     * the path id. Nothing is mapped and the subject is not written here.
     */
    override fun payInstallment(
        creditId: String,
        encryptedPin: String
    ): dj0.t_2<Either<ApiError<Union.U2<AccountErrorSource, PayCreditInstallmentError>>, Unit>> =
        api.repayInstallment(creditId, PINBody(encryptedPin))

    /**
     * Forwards the API call unchanged, as getOverdueRepaymentInfo below also does.
     */
    override fun getCalculatorConfiguration(): dj0.t_2<Either<ApiError<AccountErrorSource>, CreditCalculatorConfiguration>> =
        api.getCalculatorConfig()

    override fun clear(): dj0.b_2 = nj0.d.a

    /**
     * Picks the domain type by status. Each branch unwraps with !! the fields that its status
     * needs, so a response missing one throws NullPointerException. APPROVED needs approvedAmount,
     * contractNumber, contractSignatureDate, remainingInstallmentsCount, the next start and due
     * dates, totalAmountDue, both rates and overdue. APPROVED_AWAITING_DETAILS needs only
     * approvedAmount, PENDING needs pendingReason, and REJECTED needs rejectionReason.
     */
    private fun CreditItemResponse.toCreditItem() = when (status) {
        CreditApplicationStatus.PENDING -> PendingCredit(
            id = id,
            status = status,
            pendingReason = pendingReason!!,
            requestedAmount = requestedAmount,
            installmentAmount = installmentAmount,
            totalInstallmentsCount = totalInstallmentsCount,
            totalAmountDue = totalAmountDue,
            annualInterestRate = annualInterestRate,
            annualPercentageRate = annualPercentageRate,
            eSignURL = eSignUrl,
        )

        CreditApplicationStatus.APPROVED -> ApprovedCredit.Available(
            id = id,
            requestedAmount = requestedAmount,
            approvedAmount = approvedAmount!!,
            contractNumber = contractNumber!!,
            contractSignatureDate = contractSignatureDate!!,
            installmentAmount = installmentAmount,
            totalInstallmentsCount = totalInstallmentsCount,
            remainingInstallmentsCount = remainingInstallmentsCount!!,
            nextInstallmentStartDate = nextInstallmentStartDate!!,
            nextInstallmentDueDate = nextInstallmentDueDate!!,
            totalAmountDue = totalAmountDue!!,
            annualInterestRate = annualInterestRate!!,
            annualPercentageRate = annualPercentageRate!!,
            overdue = overdue!!,
        )

        // Keeps only id and the two amounts, so the installment and contract fields of the
        // response are dropped for this status.
        CreditApplicationStatus.APPROVED_AWAITING_DETAILS -> ApprovedCredit.AwaitingInfo(
            id = id,
            requestedAmount = requestedAmount,
            approvedAmount = approvedAmount!!,
        )

        CreditApplicationStatus.REJECTED -> RejectedCredit(
            id = id,
            status = status,
            statusValidityDate = statusValidityDate,
            rejectionReason = rejectionReason!!,
            requestedAmount = requestedAmount,
            installmentAmount = installmentAmount,
            totalInstallmentsCount = totalInstallmentsCount,
            totalAmountDue = totalAmountDue,
            annualInterestRate = annualInterestRate,
            annualPercentageRate = annualPercentageRate,
        )
    }

    /**
     * Posts a limit application whose body is built with true. The lambda given to sj0.g_2 sends
     * Outcome.Negative to the subject. A Right response is mapped to a CreditLimitState by
     * creditLimitStatus, and a Left passes through.
     */
    override fun startCreditLimitApplication(): oj0.h0_2<Either<ApiError<Union.U2<AccountErrorSource, CreditLimitApplicationError>>, CreditLimitInfoResponse>, Either<ApiError<Union.U2<AccountErrorSource, CreditLimitApplicationError>>, CreditLimitState>> {
        val applicationBody = CreditLimitApplicationBody(true)

        return oj0.h0_2(
            sj0.g_2(api.applyForCreditLimit(applicationBody)) {
                subject.J(Either.Right(Outcome.Negative))
            }.k()
        ) {
            when (it) {
                is Either.Left -> it
                is Either.Right -> {
                    val info = it.value
                    Either.Right(
                        when (info.creditLimitStatus) {
                            CreditLimitStatus.NOT_REQUESTED -> NotRequestedCreditLimit(
                                maxApprovedCreditLimit = info.maxApprovedCreditLimit,
                                annualInterestRate = info.annualInterestRate,
                                annualPercentageRate = info.annualPercentageRate
                            )

                            CreditLimitStatus.PENDING -> PendingCreditLimit(
                                maxApprovedCreditLimit = info.maxApprovedCreditLimit,
                                annualInterestRate = info.annualInterestRate,
                                annualPercentageRate = info.annualPercentageRate
                            )

                            // Only the APPROVED branch unwraps fields with !!, namely the approved
                            // and current limit amounts, so a null in either one throws. The other
                            // three branches copy their fields without unwrapping.
                            CreditLimitStatus.APPROVED -> ApprovedCreditLimit(
                                newCreditEligibility = info.newCreditEligibility,
                                creditLimitStatusValidityDate = info.creditLimitStatusValidityDate,
                                hasCredits = info.hasCredits,
                                annualInterestRate = info.annualInterestRate,
                                annualPercentageRate = info.annualPercentageRate,
                                approvedCreditLimitAmount = info.approvedCreditLimitAmount!!,
                                currentCreditLimitAmount = info.currentCreditLimitAmount!!,
                            )

                            CreditLimitStatus.REJECTED -> RejectedCreditLimit(
                                newCreditEligibility = info.newCreditEligibility,
                                reason = info.creditLimitRejectionReason,
                                maxApprovedCreditLimit = info.maxApprovedCreditLimit,
                                creditLimitStatusValidityDate = info.creditLimitStatusValidityDate,
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Applies the same status-to-state mapping as startCreditLimitApplication, line for line, so a
     * change to one copy has to be made in the other too. It wraps the shared limitInfoConnectable
     * rather than calling the API again.
     */
    override fun getCreditLimitInfo(): oj0.h0_2<Either<ApiError<AccountErrorSource>, CreditLimitInfoResponse>, Either<ApiError<AccountErrorSource>, CreditLimitState>> =
        oj0.h0_2(limitInfoConnectable) {
            when (it) {
                is Either.Left -> it
                is Either.Right -> {
                    val info = it.value
                    Either.Right(
                        when (info.creditLimitStatus) {
                            CreditLimitStatus.NOT_REQUESTED -> NotRequestedCreditLimit(
                                maxApprovedCreditLimit = info.maxApprovedCreditLimit,
                                annualInterestRate = info.annualInterestRate,
                                annualPercentageRate = info.annualPercentageRate
                            )

                            CreditLimitStatus.PENDING -> PendingCreditLimit(
                                maxApprovedCreditLimit = info.maxApprovedCreditLimit,
                                annualInterestRate = info.annualInterestRate,
                                annualPercentageRate = info.annualPercentageRate
                            )

                            CreditLimitStatus.APPROVED -> ApprovedCreditLimit(
                                newCreditEligibility = info.newCreditEligibility,
                                creditLimitStatusValidityDate = info.creditLimitStatusValidityDate,
                                hasCredits = info.hasCredits,
                                annualInterestRate = info.annualInterestRate,
                                annualPercentageRate = info.annualPercentageRate,
                                approvedCreditLimitAmount = info.approvedCreditLimitAmount!!,
                                currentCreditLimitAmount = info.currentCreditLimitAmount!!,
                            )

                            CreditLimitStatus.REJECTED -> RejectedCreditLimit(
                                newCreditEligibility = info.newCreditEligibility,
                                reason = info.creditLimitRejectionReason,
                                maxApprovedCreditLimit = info.maxApprovedCreditLimit,
                                creditLimitStatusValidityDate = info.creditLimitStatusValidityDate,
                            )
                        }
                    )
                }
            }
        }

    /**
     * Returns the shared credits field itself, the mapped credit list, on every call.
     */
    override fun isCreditEnabled(): oj0.h0_2<Either<ApiError<AccountErrorSource>, CreditItemsResponse>, Either<ApiError<AccountErrorSource>, List<CreditItem>>> = credits

    /**
     * Passed straight through from the API with no mapping.
     */
    override fun getOverdueRepaymentInfo(): dj0.t_2<Either<ApiError<AccountErrorSource>, OverdueRepaymentInfo>> =
        api.getOverdueRepaymentInfo()
}
