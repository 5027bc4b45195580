/*
 * Turns a loaded user profile into the list of KYC documents the user must provide, or into an
 * error dialog. Loading is switched off first, for either outcome. The profile's country ordinal
 * is looked up in switchMapOnCountry. A mapped value of 1 asks only for the ID front and back. Any
 * other value picks a list by the address-match setting given at construction.
 */
package kyc.documents

import app.either2.Either
import com.galnobex.kyc.documents_needed.ui.KYCDocumentsNeededAddressMatch
import com.galnobex.kyc.documents_needed.ui.KycDocumentsNeededViewModel
import com.galnobex.kyc.documents_scan.domain.KYCDocumentSide
import com.galnobex.kyc.documents_scan.domain.KYCVideoDocumentType
import credit.state.ErrorDialogFactory
import errors.AccountErrorSource
import errors.ApiError
import errors.ConsumableResult
import domain.profile.UserProfile
import analytics.events.SharedUtils

class DocumentsNeededResultHandler(
    private val viewModel: KycDocumentsNeededViewModel,
    private val addressMatch: KYCDocumentsNeededAddressMatch
) : Function1<Either<ApiError<AccountErrorSource>, UserProfile?>, Unit> {
    override fun invoke(result: Either<ApiError<AccountErrorSource>, UserProfile?>) {
        viewModel.loadingState.m(false)
        if (result is Either.Right) {
            (KycDocumentsNeededViewModel.AddressMatchSwitchMap.switchMapOnCountry.getOrElse(
                result.value?.country?.ordinal ?: -1
            ) {
                // A null profile or country becomes index -1, and any index outside the table
                // yields 0, so both fall into the address-match branch rather than the ID-only
                // one.
                0
            } == 1).let {
                if (it) {
                    viewModel.mutableDocumentsNeeded.m(
                        SharedUtils.varargsToList(
                            KYCVideoDocumentType.ID(KYCDocumentSide.FRONT),
                            KYCVideoDocumentType.ID(KYCDocumentSide.BACK),
                        )
                    )
                } else {
                    viewModel.mutableDocumentsNeeded.m(
                        when (addressMatch) {
                            // NONE asks for three entries: both ID sides plus one document that
                            // may be either a utility bill or a bank statement.
                            KYCDocumentsNeededAddressMatch.NONE -> SharedUtils.varargsToList(
                                KYCVideoDocumentType.ID(KYCDocumentSide.FRONT),
                                KYCVideoDocumentType.ID(KYCDocumentSide.BACK),
                                KYCVideoDocumentType.UtilityBillOrBankStatement
                            )
                            // NOT_MATCHING asks for four entries: both ID sides, a utility bill
                            // and a bank statement as separate documents.
                            KYCDocumentsNeededAddressMatch.NOT_MATCHING -> SharedUtils.varargsToList(
                                KYCVideoDocumentType.ID(KYCDocumentSide.FRONT),
                                KYCVideoDocumentType.ID(KYCDocumentSide.BACK),
                                KYCVideoDocumentType.UtilityBill,
                                KYCVideoDocumentType.BankStatement
                            )
                        }
                    )
                }
            }
        }
        // The documents list is left as it was on failure; only the error dialog is sent.
        if (result is Either.Left) {
            ConsumableResult<Unit>()
            viewModel.mutableError.m(
                ErrorDialogFactory.dialogForErrorDefault(
                    result.value,
                    viewModel.resourceManager
                )
            )
        }
    }
}
