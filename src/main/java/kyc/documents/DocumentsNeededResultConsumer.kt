/*
 * Handles the outcome of a request on the documents-needed screen. On success, if a documents list
 * is already held, it hands mutableResult a KycDocumentsNeededResult with Selfie placed before
 * those documents; with no list held nothing is sent. On failure, it hands mutableError a default
 * error dialog built from the API error and the view model's resource manager.
 */
package kyc.documents

import app.either2.Either
import com.galnobex.kyc.documents_needed.ui.KycDocumentsNeededResult
import com.galnobex.kyc.documents_needed.ui.KycDocumentsNeededViewModel
import com.galnobex.kyc.documents_scan.domain.KYCVideoDocumentType
import credit.state.ErrorDialogFactory
import errors.AccountErrorSource
import errors.ApiError
import errors.ConsumableResult

class DocumentsNeededResultConsumer(private val viewModel: KycDocumentsNeededViewModel) :
    ij0.e_2<Either<ApiError<AccountErrorSource>, Unit>> {
    override fun accept(result: Either<ApiError<AccountErrorSource>, Unit>) {
        if (result is Either.Right) {
            // For example, a held list of [ID front, ID back] yields [Selfie, ID front, ID back].
            viewModel.mutableDocumentsNeeded.value?.let {
                viewModel.mutableResult.m(
                    KycDocumentsNeededResult(
                        listOf(KYCVideoDocumentType.Selfie) + it
                    )
                )
            }
        }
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
