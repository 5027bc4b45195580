/*
 * Buy-screen composable that forwards every argument unchanged to TradeCryptoScaffold and adds no
 * state or logic of its own.
 */
package app.trade.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun BuyCryptoContainer(
    modifier: Modifier,
    text: String,
    label: TradeCryptoCurrencyData,
    secondaryText: String,
    secondaryLabel: TradeCryptoCurrencyData,
    isEnabled: Boolean,
    isLoading: Boolean,
    onAction: () -> Unit,
    onTextChange: (String) -> Unit,
    onSecondaryTextChange: (String) -> Unit,
    onDone: () -> Unit,
    onRetry: () -> Unit,
    onSecondaryAction: () -> Unit
) {
    // Named arguments keep the two String texts and the same-typed callbacks from being swapped if
    // either parameter list is reordered.
    TradeCryptoScaffold(
        modifier = modifier,
        text = text,
        label = label,
        secondaryText = secondaryText,
        secondaryLabel = secondaryLabel,
        isEnabled = isEnabled,
        isLoading = isLoading,
        onAction = onAction,
        onTextChange = onTextChange,
        onSecondaryTextChange = onSecondaryTextChange,
        onDone = onDone,
        onRetry = onRetry,
        onSecondaryAction = onSecondaryAction
    )
}
