package deliveryaddress.ui

/**
 * Ignores the handle it receives and passes null to feeText.
 */
class ResetStateAction(
    val viewModel: EnterPhysicalCardDeliveryAddressViewModel
) : (gj0.b_2) -> Unit {
    override fun invoke(disposable: gj0.b_2) {
        viewModel.feeText.m(null)
    }
}
