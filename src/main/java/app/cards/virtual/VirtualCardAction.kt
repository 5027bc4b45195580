package app.cards.virtual

import io.reactivex.rxjava3.functions.Action

/**
 * Ends a loading phase of [viewModel]; id 0 also clears the current card's own loading flag.
 */
class VirtualCardAction(val viewModel: VirtualCardViewModel, val id: Int) :
    Action {
    override fun run() {
        when (id) {
            0 -> {
                viewModel.isLoading.value = true
                // Undoes the per-card flag that submitPin raises on subscribe; other ids leave the
                // card untouched.
                viewModel.currentCard?.isLoading?.value = false
            }
            else -> {
                viewModel.isLoading.value = true
            }
        }
    }
}
