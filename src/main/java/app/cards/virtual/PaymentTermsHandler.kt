/*
 * On Disposable subscription, clears the screen loading flag and sets the current card's flag.
 */
package app.cards.virtual

import io.reactivex.rxjava3.disposables.Disposable

internal fun VirtualCardViewModel.PaymentTermsHandler(): (Disposable) -> Unit =
    {
        isLoading.value = false
        currentCard?.isLoading?.value = true
    }
