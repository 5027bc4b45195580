/*
 * Turns the combined deep-link and KYC result into a stream that carries either an error or the
 * deep-link data paired with the account's pending amount. A Left input goes to dj0.g_2.v
 * unchanged. A Right input is split into deep-link data and KYC info, and only
 * getIxvaZaAmountUseCase is read from the shared use cases.
 */
package app.ixvaza.flow

import app.either2.Either
import com.galnobex.domain.money.Money
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.kyc.data.network.contract.KYCStatus
import com.galnobex.qr_invoices.domain.model.IxvaZaDeepLinkData
import com.galnobex.qr_invoices.domain.model.UnverifiedUserError
import errors.AccountErrorSource
import result.ApiResult

internal class DeepLinkKycFlowMapper(
    private val useCases: IxvaZaFlowUseCases,
) : (Either<Either<ApiResult<AccountErrorSource>, UnverifiedUserError>, fk0.k_2<IxvaZaDeepLinkData, KYCInfo>>) -> dj0.g_2<Either<Either<ApiResult<AccountErrorSource>, UnverifiedUserError>, fk0.k_2<IxvaZaDeepLinkData, Money>>> {

    /**
     * The suppression covers the cast in the branch with no account.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        data: Either<Either<ApiResult<AccountErrorSource>, UnverifiedUserError>, fk0.k_2<IxvaZaDeepLinkData, KYCInfo>>,
    ): dj0.g_2<Either<Either<ApiResult<AccountErrorSource>, UnverifiedUserError>, fk0.k_2<IxvaZaDeepLinkData, Money>>> = when (data) {
        is Either.Left -> dj0.g_2.v(data)
        is Either.Right -> {
            val deepLinkData = data.value.a
            val kycInfo = data.value.b
            val account = deepLinkData.account
            // The status is checked only when an account is present. An account "X" with VERIFIED
            // fetches the amount, "X" with any other status gives UnverifiedUserError, and a null
            // account takes the last branch whatever the status.
            if (account != null && kycInfo.status == KYCStatus.VERIFIED) {
                // The outer mapping nests an API error one level deeper, Left(Left(error)), so
                // that it matches the result's two-level error type, and leaves the Right value
                // untouched.
                oj0.h0_2(
                    oj0.h0_2<Either<ApiResult<AccountErrorSource>, Money>, Either<ApiResult<AccountErrorSource>, fk0.k_2<IxvaZaDeepLinkData, Money>>>(useCases.getIxvaZaAmountUseCase.getPendingAmount(account)) {
                        // A Left passes through as it is, since its right type is unconstrained.
                        // Only a Right amount is paired with the deep-link data.
                        when (it) {
                            is Either.Left -> it
                            is Either.Right -> Either.Right(fk0.k_2(deepLinkData, it.value))
                        }
                    }
                ) { either ->
                    when (either) {
                        is Either.Left -> Either.Left(Either.Left(either.value))
                        is Either.Right -> Either.Right(either.value)
                    }
                }
            } else if (account != null) {
                // The unverified error sits in the inner Right, which keeps it apart from API
                // errors in the inner Left.
                dj0.g_2.v(Either.Left(Either.Right(UnverifiedUserError())))
            } else {
                // No account in the deep link: emit nothing
                oj0.r_2.b as dj0.g_2<Either<Either<ApiResult<AccountErrorSource>, UnverifiedUserError>, fk0.k_2<IxvaZaDeepLinkData, Money>>>
            }
        }
    }
}
