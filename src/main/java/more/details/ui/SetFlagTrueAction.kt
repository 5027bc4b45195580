/*
 * Each call sets mutableBusy to true; nothing here resets it to false.
 */
package more.details.ui

    internal class SetFlagTrueAction(private val viewModel: MoreDetailsViewModel) : () -> Unit {
        override fun invoke() {
            viewModel.mutableBusy.m(true)
        }
    }
