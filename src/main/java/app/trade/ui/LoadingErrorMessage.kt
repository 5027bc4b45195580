package app.trade.ui

/** What the trade screen's event flow can ask for besides a loading-error text. */
sealed interface LoadingErrorMessage {
    data object NavigateHome : LoadingErrorMessage
}
