/*
 * Copies a barcode validation result into the view model's barcode error.
 */
package app.priderel

suspend fun BarcodeFlowCollector(
    barcodeValue: String?,
    viewModel: EditLoyaltyCardViewModel
) {
    viewModel.barcodeErrorData.value = barcodeValue
}
