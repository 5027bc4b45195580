/*
 * Lays out the buy form in a centred column: a focusable first TradeCryptoForm signed "-", then a
 * MaxAmountToggle when isEnabled or a Divider otherwise, then a second form signed "+". On first
 * composition it waits 800 ms, focuses the first field and shows the keyboard, and records in a
 * saved flag that this has been done.
 */
package app.trade.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import app.bottomsheet.Divider
import kotlinx.coroutines.delay

@Composable
internal fun BuyCryptoContent(
    label: TradeCryptoCurrencyData,
    text: String,
    onTextChange: (String) -> Unit,
    onDone: () -> Unit,
    onAction: () -> Unit,
    isEnabled: Boolean,
    isLoading: Boolean,
    onRetry: () -> Unit,
    secondaryLabel: TradeCryptoCurrencyData,
    secondaryText: String,
    onSecondaryTextChange: (String) -> Unit,
    onSecondaryAction: () -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current
    // Survives recreation, so the effect checks whether focus was already requested
    var isFocusRequested by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        if (isFocusRequested) return@LaunchedEffect
        // If the composable leaves composition during the wait, the coroutine is cancelled before
        // the flag is set, so the next entry tries again.
        delay(800)
        focusRequester.requestFocus()
        // With no keyboard controller only focus is requested, and the flag is still set.
        keyboard?.show()
        isFocusRequested = true
    }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        TradeCryptoForm(
            label = label,
            text = text,
            focusRequester = focusRequester,
            onTextChange = onTextChange,
            onDone = onDone,
            onAction = onAction,
            cryptoSign = "-",
            modifier = Modifier.padding(16.dp),
        )
        // The toggle's checked state is taken from isLoading, and its handler wraps onRetry
        // together with the first field's focus requester and keyboard.
        if (isEnabled) {
            MaxAmountToggle(
                isChecked = isLoading,
                onTextChange = ShowDialogAction(onRetry, focusRequester, keyboard),
                modifier = Modifier.padding(end = 16.dp),
            )
        } else Divider()
        TradeCryptoForm(
            label = secondaryLabel,
            text = secondaryText,
            onTextChange = onSecondaryTextChange,
            onDone = onDone,
            onAction = onSecondaryAction,
            cryptoSign = "+",
            modifier = Modifier.padding(16.dp),
        )
    }
}
