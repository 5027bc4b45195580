/*
 * Marks the form invalid on every call, whatever input string arrives.
 */
package deliveryaddress.ui

class AddressLine1Clearer(
    private val viewModel: EnterPhysicalCardDeliveryAddressViewModel
) : suspend (String?) -> Unit {
    override suspend fun invoke(input: String?) {
        viewModel.formValid.m(false)
    }
}
