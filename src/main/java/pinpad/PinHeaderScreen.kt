/*
 * Draws the PIN pad screen from a PinPadState. Both public composables hand their arguments to one
 * private PinPad, which reads the state's PIN and enabled flows and draws the title, the dots and
 * the error message. Below them it lays out a three-by-three digit grid and a bottom row of
 * biometrics, zero and delete. Key taps go back to the state through onKey and onDelete. KeySlot
 * gives every key the same cell, so the rows line up.
 */
package pinpad

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Face
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import keypad.PinPadState
import pin.ui.PinKey
import pin.ui.PinState
import pin.ui.pinItems

/**
 * PIN entry screen: the header, one dot per PIN digit (filled for entered ones), the last wrong-PIN
 * message, and the number pad with the biometrics button (when visible) and a delete key.
 */
@Composable
fun PinHeaderScreen(
    header: String,
    state: PinPadState<*>,
    biometricsButtonVisible: Boolean,
    onBiometricsClicked: () -> Unit,
) {
    // This screen has no subtitle and is never loading, so the keys follow only the state's
    // enabled flag.
    PinPad(header, null, state, false, biometricsButtonVisible, onBiometricsClicked)
}

/**
 * The same screen for choosing a PIN: title, subtitle, dots, message and number pad (keys off while
 * loading). The sheet's close is the screen's own toolbar, so onBottomSheetClosed is not drawn here.
 */
@Composable
fun bottomSheetHeader(
    titleText: String,
    subtitleText: String,
    pinInputState: PinPadState<*>,
    isLoading: Boolean,
    onBottomSheetClosed: () -> Unit,
) {
    // The biometrics button is hidden and its click does nothing; isLoading is passed on so the
    // keys turn off while loading.
    PinPad(titleText, subtitleText, pinInputState, isLoading, false) {}
}

@Composable
private fun PinPad(
    header: String,
    subtitle: String?,
    state: PinPadState<*>,
    isLoading: Boolean,
    biometricsButtonVisible: Boolean,
    onBiometricsClicked: () -> Unit,
) {
    // Reading .value from collectAsState redraws the pad each time the state's flows emit.
    val pinState = state.pinState.collectAsState().value
    // For example, enabled true with isLoading true gives false, which turns off every digit key
    // and delete.
    val enabled = state.enabled.collectAsState().value && !isLoading
    val dotColor = MaterialTheme.colors.onBackground
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = header, style = MaterialTheme.typography.h6)
        if (subtitle != null) {
            Spacer(Modifier.height(8.dp))
            Text(text = subtitle, style = MaterialTheme.typography.body2)
        }
        Spacer(Modifier.height(24.dp))
        // state.pinLength sets how many dots are drawn; the count of entered values goes to
        // pinItems as its pinLength argument.
        LazyRow(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            items(
                state.pinLength,
                itemContent = pinItems(
                    color = dotColor,
                    radius = 16f,
                    pinLength = pinState.pinValues.size,
                    strokeWidth = 3f,
                ),
            )
        }
        Spacer(Modifier.height(16.dp))
        // The message shows only for an Error state; any other state gives empty text.
        Text(
            text = (pinState as? PinState.Error)?.message.orEmpty(),
            color = MaterialTheme.colors.error,
            style = MaterialTheme.typography.body2,
        )
        // The weighted spacer takes the leftover height, which pushes the keys to the bottom of
        // the column.
        Spacer(Modifier.weight(1f))
        listOf(listOf(1, 2, 3), listOf(4, 5, 6), listOf(7, 8, 9)).forEach { row ->
            Row {
                // PinKey.entries[digit] needs the enum to list NUM_KEY_0 to NUM_KEY_9 in order, so
                // digit 5 maps to NUM_KEY_5.
                row.forEach { digit -> DigitKey(digit, enabled) { state.onKey(PinKey.entries[digit]) } }
            }
        }
        Row {
            // The slot is drawn even when the button is hidden, so zero stays in the middle
            // column.
            KeySlot {
                if (biometricsButtonVisible) {
                    IconButton(onClick = onBiometricsClicked) {
                        Icon(Icons.Filled.Face, contentDescription = null)
                    }
                }
            }
            DigitKey(0, enabled) { state.onKey(PinKey.NUM_KEY_0) }
            KeySlot {
                // Delete follows the same enabled flag as the digit keys.
                IconButton(onClick = state::onDelete, enabled = enabled) {
                    Icon(Icons.Filled.Clear, contentDescription = null)
                }
            }
        }
    }
}

@Composable
private fun KeySlot(content: @Composable () -> Unit) {
    // Each key sits in a fixed 80dp square, so every row has the same width.
    Box(modifier = Modifier.size(80.dp), contentAlignment = Alignment.Center) { content() }
}

@Composable
private fun DigitKey(digit: Int, enabled: Boolean, onClick: () -> Unit) {
    KeySlot {
        // The 72dp button inside the 80dp slot leaves 4dp on each side.
        TextButton(onClick = onClick, enabled = enabled, modifier = Modifier.size(72.dp)) {
            Text(text = digit.toString(), style = MaterialTheme.typography.h5)
        }
    }
}
