package app.profile.bind

/** Confirm button of the profile's leave-confirmation dialog: lets the screen proceed. */
class ConfirmHandler(private val viewModel: ProfileEditViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.proceedEvent.m(true)
    }
}
