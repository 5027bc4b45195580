package app.profile.bind

/** Cancel of the profile's leave-confirmation dialog: the screen stays. */
class CancelHandler(private val viewModel: ProfileEditViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.proceedEvent.m(false)
    }
}
