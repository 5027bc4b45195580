package com.galnobex.gpay.internal.ui

import app.gpay.CardNetwork
import com.galnobex.gpay.GPayWalletOperationError

/** What the set-default-card screen shows: the card's Google Pay token, none, or the lookup's error. */
internal sealed interface SetDefaultCardState {
    object Initial : SetDefaultCardState
    object Empty : SetDefaultCardState
    data class Error(val error: GPayWalletOperationError) : SetDefaultCardState
    data class Data(val tokenReferenceId: String, val cardProcessor: CardNetwork) : SetDefaultCardState
}
