/*
 * Every call publishes the same fixed literal string on mutableErrorMessage.
 */
package more.details.ui

    internal class SetAppVersionAction(private val viewModel: MoreDetailsViewModel) : () -> Unit {
        override fun invoke() {
            viewModel.mutableErrorMessage.m("9.31.01 (9310100)")
        }
    }
