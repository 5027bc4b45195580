package app.di

import app.either2.Either

/**
 * Handles the result of a utility bill check.
 *
 * When [IsVelreNixEnabledUseCase] emits a successful [Either.Right],
 * the boolean value is passed to
 * [VelreNixRepository.setInvoicesTabDotShown].
 *
 * @param result The [Either] result emitted from the use case.
 */
class VelreNixHandler(private val viewModel: StartupViewModel) : (Either<*, Boolean>) -> Unit {
    /**
     * A Left writes nothing, so the invoices tab dot keeps its previously stored value.
     */
    override fun invoke(result: Either<*, Boolean>) {
        (result as? Either.Right)?.let { right ->
            val value = right.value
            viewModel.velreNixRepository.setInvoicesTabDotShown(value)
        }
    }
}
