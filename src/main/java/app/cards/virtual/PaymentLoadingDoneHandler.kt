/*
 * On Flowable subscription, clears the screen loading flag and sets the current card's flag.
 */
package app.cards.virtual

import reactive.streams.Subscription

internal fun VirtualCardViewModel.PaymentLoadingDoneHandler(): (Subscription) -> Unit =
    {
        isLoading.value = false
        currentCard?.isLoading?.value = true
    }
