/*
 * Builds a horizontally centered column: the generic error text, a 16dp gap, then one
 * action-colored sheet titled try again whose dismiss runs retry.
 */
package app.pricechange.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.bottomsheet.ButtonColors
import app.bottomsheet.ModalSheet
import com.galnobex.R

/**
 * A section that failed to load: a message and a try-again button that calls [retry].
 */
@Composable
fun ErrorState(retry: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier sizes and places the column; the default Modifier adds nothing.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The message is read from resources, so it follows the app's current locale.
        Text(
            text = stringResource(R.string.msg_generic_error),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The try-again control is a ModalSheet in action button colors; retry reaches it only as
        // onDismiss, so retry runs whenever that callback fires.
        ModalSheet(
            colors = ButtonColors.ActionButtonColors(),
            title = stringResource(R.string.try_again),
            onDismiss = retry
        )
    }
}
