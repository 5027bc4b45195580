/*
 * Raises loadingSignal, so the view model's mediator reports isLoading as false.
 */
package app.profile.injection

class KycLoadingReset(private val viewModel: ProfileViewModel2) : () -> Unit {

    override fun invoke() {
        viewModel.loadingSignal.setValue(true)
    }
}
