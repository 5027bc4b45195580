/*
 * Applies the combined profile, KYC and promo-code result to ProfileViewModel2's LiveData. It
 * first ends the loading state. On success it publishes the header item and the list of profile
 * rows, and on failure it publishes an error dialog. Its input has the nested shape that
 * ProfileResultCombiner produces.
 */
package app.profile.injection

import app.either2.Either
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.profile.domain.model.Profile
import com.galnobex.ui.promocode.data.network.contract.PromoCodeInfoResponse
import credit.state.ErrorDialogFactory
import credit.state.ErrorValuesBuilder
import credit.state.GenericErrorValues
import credit.state.GenericTextSetterAlt
import credit.state.OkButtonSetterAlt2
import errors.AccountErrorSource
import result.ApiFailure
import result.ApiResult
import result.GenericError2

class ProfileStateReducer(private val viewModel: ProfileViewModel2) : (Either<ApiResult<AccountErrorSource>, Pair<Pair<Profile, KYCInfo>, PromoCodeInfoResponse>>) -> Unit {

    override fun invoke(
        p2: Either<ApiResult<AccountErrorSource>, Pair<Pair<Profile, KYCInfo>, PromoCodeInfoResponse>>,
    ) {
        // A false loadingSignal turns isLoading true through the mediator in ProfileViewModel2.
        // The direct write below also sets it true, even while nothing observes isLoading.
        viewModel.loadingSignal.setValue(false)
        viewModel.isLoading.setValue(true)

        if (p2 is Either.Right) {
            val (profileKyc, promo) = p2.value
            val (profile, kycInfo) = profileKyc

            viewModel.profileState.setValue(
                GeneralInfoProfileItem(
                    profile.name,
                    profile.plan,
                    kycInfo
                )
            )

            // CustomerSupportItem always comes first. The earn and promo-code rows appear only
            // when the profile has them, in that order. Example: earn null and promoCode set gives
            // [CustomerSupportItem, PromoCodeProfileItem].
            viewModel.promoCodeItems.setValue(
                listOf(
                    CustomerSupportItem,
                    profile.earn?.let { EarnProfileItem(it) },
                    profile.promoCode?.let { PromoCodeProfileItem(it, promo) }
                ).filterNotNull()
            )
        }

        // The when below has no else branch, so GenericError2 and ApiFailure cover every
        // ApiResult.
        if (p2 is Either.Left) {
            val error = p2.value
            // GenericError2 gets a generic dialog with an OK button. ApiFailure gets a dialog
            // built from its error.
            val errorDialog = when (error) {
                is GenericError2 -> {
                    // The generic error type, with text and OK button values drawn from the view
                    // model's resources.
                    val builder = ErrorValuesBuilder()
                    builder.setType(GenericErrorValues.ErrorType.GENERIC)
                    builder.withDaldaLixTextValues(GenericTextSetterAlt(viewModel.resourceManager))
                    builder.withDaldaLixButtonValues(OkButtonSetterAlt2(viewModel.resourceManager))
                    builder.build()
                }

                is ApiFailure -> ErrorDialogFactory.dialogForErrorDefault(
                    error.error,
                    viewModel.resourceManager
                )
            }

            // Both branches yield a DaldaLix. On failure, profileState and promoCodeItems keep
            // their earlier values.
            viewModel.errorMessage.setValue(errorDialog)
        }
    }
}
