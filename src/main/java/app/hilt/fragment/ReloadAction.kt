/*
 * Ignores the success value and asks the navigator's reloader to reload.
 */
package app.hilt.fragment

internal class ReloadAction(
    private val viewModel: PlanViewModel
) : Function1<Any, Unit> {

    override operator fun invoke(reloadMeta: Any) {
        viewModel.navigator.reloader.reload()
    }
}
