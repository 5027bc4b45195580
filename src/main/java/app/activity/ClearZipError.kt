/*
 * Posts false to the form-valid live data on every call and ignores the given value.
 */
package app.activity

class ClearZipError(val viewModel: EnterBankTransferSenderAddressViewModel) {
    suspend operator fun invoke(value: String) {
        viewModel.isFormValidLive.postValue(false)
    }
}
