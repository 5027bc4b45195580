/*
 * Draws the migration screen from a nullable UI state. The state is mapped to a migration step,
 * and the step is mapped to a title, a text and a button label. A null state shows a spinner under
 * the top bar. An error state has no step and shows only the bar. Both entry points end in the
 * same private Content.
 */
package app.torbelix

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.gpay.migration.MigrationDestination
import bottomsheet.MigrationTopAppBar
import com.galnobex.gpay_migration.ui.EvmeNixUiState

/**
 * The Google Pay migration screen: the step's title and text, its primary action and cancel; a
 * progress indicator while no state is loaded.
 */
object ResultScreen {

    /**
     * The State's value is read here, inside composition, so a new value recomposes the screen.
     */
    @Composable
    operator fun invoke(
        modifier: Modifier,
        uiStateState: State<EvmeNixUiState?>,
        onSetDefaultCardInGPay: () -> Unit,
        onSetGPayAsDefaultNFCPaymentApp: () -> Unit,
    ) = Content(modifier, uiStateState.value, onSetDefaultCardInGPay, onSetGPayAsDefaultNFCPaymentApp)

    /** The same content, called with the composer in hand. */
    fun ResultContent(
        modifier: Modifier,
        evmeNixUiState: State<EvmeNixUiState?>,
        onPrimaryButtonClick: () -> Unit,
        onCancelButtonClick: () -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        // The state is read inside the lambda, so each invocation takes its current value.
        val content: @Composable () -> Unit = { Content(modifier, evmeNixUiState.value, onPrimaryButtonClick, onCancelButtonClick) }
        // The composable lambda is called directly as a function of composer and change flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The step a state shows; none for an error or a finished flow. */
    private fun stepOf(state: EvmeNixUiState): MigrationDestination? = when (state) {
        is EvmeNixUiState.Data -> state.migrationState
        is EvmeNixUiState.SetCardAsDefaultInGPay -> state.migrationState
        is EvmeNixUiState.SetGPayAsDefaultNFCPaymentApp -> state.migrationState
        is EvmeNixUiState.Finished -> state.migrationState
        is EvmeNixUiState.Error -> null
    }

    /** Title, text and primary button label of each step. */
    private fun textsOf(step: MigrationDestination): Triple<String, String, String> = when (step) {
        // Step one is the finished case, whose only action is Done.
        MigrationDestination.MigrationStepOne -> Triple("You are all set", "Your card is the default in Google Pay, and Google Pay pays when you tap your phone.", "Done")
        MigrationDestination.MigrationStepTwo -> Triple("Tap to pay with Google Pay", "Make Google Pay the default app for contactless payments.", "Set Google Pay as default")
        MigrationDestination.MigrationStepThree -> Triple("Make your card the default", "Set your card as the default card in Google Pay.", "Set as default card")
        MigrationDestination.MigrationStepFour -> Triple("Add your card to Google Pay", "Pay with your card through Google Pay.", "Add to Google Pay")
        MigrationDestination.MigrationStepFive -> Triple("Get a payment card", "Get a card you can add to Google Pay.", "Get a card")
    }

    /**
     * The primary and cancel callbacks are passed through unchanged to the two buttons.
     */
    @Composable
    private fun Content(modifier: Modifier, state: EvmeNixUiState?, onPrimary: () -> Unit, onCancel: () -> Unit) {
        Column(modifier) {
            MigrationTopAppBar()
            // The step is null both when no state is loaded and when the state is an Error.
            val step = state?.let(::stepOf)
            if (step == null) {
                // Example: null state gives the top bar plus a spinner; an Error state gives the
                // top bar alone, with no buttons.
                if (state == null) CircularProgressIndicator(Modifier.padding(24.dp))
            } else {
                // The triple's order is title, body text, then primary button label.
                val (title, text, primary) = textsOf(step)
                Column(Modifier.padding(24.dp)) {
                    Text(title)
                    Text(text, Modifier.padding(top = 8.dp))
                    Button(onClick = onPrimary, modifier = Modifier.fillMaxWidth().padding(top = 24.dp)) { Text(primary) }
                    // The cancel label is the same for every step.
                    TextButton(onClick = onCancel, modifier = Modifier.fillMaxWidth()) { Text("Cancel") }
                }
            }
        }
    }
}
