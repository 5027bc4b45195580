/*
 * Copies each validity emission into the view model's submit-enable LiveData.
 */
package app.zaldevio.codes

class ValidityForwarder(private val viewModel: BoschWukiCodesViewModel) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) = viewModel._submitEnableLiveData.setValue(it)
}
