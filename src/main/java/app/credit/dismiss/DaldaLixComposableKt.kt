/*
 * Renders full-screen status views for error, success, warning and loading from a nullable
 * DaldaLix value, and builds AutoDismissConfig objects that pair a readable state with a reset
 * callback. GenericUIStateScreen chooses a screen by the value's runtime type. The error, success
 * and warning screens share one layout: ScreenContainer draws a top bar with the title, and a
 * column below it holds StateTitles, a 72 dp icon and the StateDescription buttons. When a
 * GenericValues value has autoDismiss set, a one-shot effect waits 800 ms and then calls dismiss
 * followed by values.onDismiss. The loading screen shows a spinning icon and no buttons.
 */
package app.credit.dismiss

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.bottomsheet.ModalSheet
import app.bottomsheet.ButtonColors
import app.bottomsheet.TopAppBar
import app.theme.stateTitle
import com.galnobex.phyre_design.R
import credit.state.GenericErrorValues
import credit.state.GenericLoadingValues
import credit.state.GenericValues
import credit.state.DaldaLix
import credit.state.GenericSuccessValues
import credit.state.GenericWarningValues
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow

/**
 * Reads the title and messages from daldaLixTextValues and the button labels from
 * daldaLixButtonValues; a null holder blanks every element it feeds. secondaryMessage goes through
 * toString so that StateTitles receives a String. Both button callbacks come from the
 * ErrorActionUnless helpers, which are given values and dismiss.
 */
@Composable
internal fun ErrorScreen(
    modifier: Modifier = Modifier,
    values: GenericErrorValues,
    dismiss: () -> Unit,
) {
    ScreenContainer(
        modifier = modifier.fillMaxSize(),
        title = values.daldaLixTextValues?.title,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            StateTitles(
                modifier = Modifier.fillMaxWidth(),
                primaryMessage = values.daldaLixTextValues?.primaryMessage,
                secondaryMessage = values.daldaLixTextValues?.secondaryMessage?.toString()
            )
            Image(
                painter = painterResource(R.drawable.ic_error_generic),
                contentDescription = null,
                modifier = Modifier.size(72.dp)
            )
            // If daldaLixButtonValues is null, both texts are null and StateDescription draws no
            // buttons and no bottom spacer.
            StateDescription(
                modifier = Modifier.fillMaxWidth(),
                primaryText = values.daldaLixButtonValues?.primaryButtonText,
                secondaryText = values.daldaLixButtonValues?.secondaryButtonText,
                primaryAction = ErrorActionUnlessPrimaryEnabled(values, dismiss),
                secondaryAction = ErrorActionUnlessSecondaryEnabled(values, dismiss),
            )
        }
    }
}

@Composable
internal fun GenericLoading(
    modifier: Modifier = Modifier,
    values: GenericLoadingValues,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        StateTitles(
            modifier = Modifier.fillMaxWidth(),
            primaryMessage = values.loadingMessage,
        )
        // rotation holds the angle in degrees that the rotate modifier reads; remember keeps it
        // and the Animatable across recompositions so the spin does not restart.
        val rotation = remember { mutableStateOf(0f) }
        // Starts from rotation.value, which is 0 on first composition.
        val animatable = remember { Animatable(rotation.value) }
        // Spins the icon endlessly, one full turn per second
        LaunchedEffect(true) {
            // The target is 0 + 360 = 360. Restart mode jumps back to 0 after each 1000 ms linear
            // tween, so the angle sweeps 0 to 360 repeatedly.
            animatable.animateTo(
                targetValue = rotation.value + 360f,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = 1000, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart
                ),
            ) {
                // Copies each frame's value into rotation, which recomposes the Image with the new
                // angle.
                rotation.value = value
            }
        }

        Image(
            painter = painterResource(R.drawable.ic_processing),
            contentDescription = null,
            modifier = Modifier.size(72.dp).rotate(rotation.value),
        )
        // With no texts this emits only an empty padded column, which keeps a third child at the
        // bottom of the SpaceBetween column.
        StateDescription(
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Turns each non-null text into a ModalSheet that uses its own colors and passes its action as
 * onDismiss; a null text emits nothing. For example, with only secondaryText the column holds the
 * action-colored sheet and then a 24 dp spacer.
 */
@Composable
internal fun StateDescription(
    modifier: Modifier = Modifier,
    primaryText: String? = null,
    secondaryText: String? = null,
    primaryAction: () -> Unit = {},
    secondaryAction: () -> Unit = {}
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 56.dp)
    ) {
        // The 16 dp gap between the two sheets is added only when both exist.
        val spaceNeeded = primaryText != null && secondaryText != null
        primaryText?.let {
            ModalSheet(
                colors = ButtonColors.PrimaryButtonColors(null),
                title = it,
                onDismiss = primaryAction,
            )
        }
        if(spaceNeeded) {
            Spacer(modifier = Modifier.height(16.dp))
        }
        secondaryText?.let {
            ModalSheet(
                colors = ButtonColors.ActionButtonColors(),
                title = it,
                onDismiss = secondaryAction,
            )
        }
        // The trailing 24 dp spacer appears whenever at least one sheet is drawn.
        if(primaryText != null || secondaryText != null) {
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Shows the primary message in the stateTitle style and the secondary one in body2, both centered.
 * An 8 dp gap is added only when both messages are present, so a single message sits alone.
 */
@Composable
internal fun StateTitles(
    modifier: Modifier = Modifier,
    primaryMessage: String? = null,
    secondaryMessage: String? = null
) {
    val spaceNeeded = primaryMessage != null && secondaryMessage != null
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        primaryMessage?.let {
            Text(
                text = it,
                style = MaterialTheme.typography.stateTitle
            )
        }
        if(spaceNeeded) {
            Spacer(modifier = Modifier.height(8.dp))
        }
        secondaryMessage?.let {
            Text(
                text = it,
                style = MaterialTheme.typography.body2
            )
        }
    }
}

/**
 * Uses the same layout as ErrorScreen with the ic_success icon, and takes its button callbacks
 * from the SuccessActionUnless helpers.
 */
@Composable
internal fun SuccessScreen(
    modifier: Modifier = Modifier,
    values: GenericSuccessValues,
    dismiss: () -> Unit,
) {
    ScreenContainer(
        modifier = modifier.fillMaxSize(),
        title = values.daldaLixTextValues?.title,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            StateTitles(
                modifier = Modifier.fillMaxWidth(),
                primaryMessage = values.daldaLixTextValues?.primaryMessage,
                secondaryMessage = values.daldaLixTextValues?.secondaryMessage?.toString()
            )
            Image(
                painter = painterResource(R.drawable.ic_success),
                contentDescription = null,
                modifier = Modifier.size(72.dp)
            )
            StateDescription(
                modifier = Modifier.fillMaxWidth(),
                primaryText = values.daldaLixButtonValues?.primaryButtonText,
                secondaryText = values.daldaLixButtonValues?.secondaryButtonText,
                primaryAction = SuccessActionUnlessPrimaryEnabled(values, dismiss),
                secondaryAction = SuccessActionUnlessSecondaryEnabled(values, dismiss),
            )
        }
    }
}

/**
 * A null value, or a type matched by neither branch, leaves an empty full-size Box.
 */
@Composable
internal fun GenericUIStateScreen(
    modifier: Modifier,
    values: DaldaLix?,
    dismiss: () -> Unit,
) {
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        if(values is GenericValues) {
            // Auto-dismiss applies to any GenericValues subtype, including one the when below does
            // not draw.
            val autoDismiss = values.autoDismiss
            if(autoDismiss) {
                // The constant key means the effect starts when this branch enters composition and
                // is not restarted by later recompositions, so it keeps the dismiss and values
                // captured at launch.
                LaunchedEffect(true) {
                    // Waits 800 ms. The effect is cancelled if the branch leaves composition
                    // before then, so neither callback runs.
                    delay(800)
                    dismiss()
                    values.onDismiss()
                }
            }
            // This is used as a statement, so it needs no else; subtypes other than these three
            // render nothing here.
            when(values) {
                is GenericErrorValues -> {
                    ErrorScreen(
                        modifier = Modifier.fillMaxSize(),
                        values = values,
                        dismiss = dismiss
                    )
                }
                is GenericSuccessValues -> {
                    SuccessScreen(
                        modifier = Modifier.fillMaxSize(),
                        values = values,
                        dismiss = dismiss
                    )
                }
                is GenericWarningValues -> {
                    WarningScreen(
                        modifier = Modifier.fillMaxSize(),
                        values = values,
                        dismiss = dismiss
                    )
                }
            }
        } else if(values is GenericLoadingValues) {
            // Reached only when values is not a GenericValues.
            GenericLoading(
                modifier = Modifier.fillMaxSize(),
                values = values
            )
        }
    }
}

/**
 * Uses the same layout as ErrorScreen, but the icon is values.iconRes when it is set and
 * ic_warning otherwise.
 */
@Composable
internal fun WarningScreen(
    modifier: Modifier = Modifier,
    values: GenericWarningValues,
    dismiss: () -> Unit,
) {
    ScreenContainer(
        modifier = modifier.fillMaxSize(),
        title = values.daldaLixTextValues?.title,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            StateTitles(
                modifier = Modifier.fillMaxWidth(),
                primaryMessage = values.daldaLixTextValues?.primaryMessage,
                secondaryMessage = values.daldaLixTextValues?.secondaryMessage?.toString()
            )
            Image(
                painter = painterResource(values.iconRes ?: R.drawable.ic_warning),
                contentDescription = null,
                modifier = Modifier.size(72.dp)
            )
            StateDescription(
                modifier = Modifier.fillMaxWidth(),
                primaryText = values.daldaLixButtonValues?.primaryButtonText,
                secondaryText = values.daldaLixButtonValues?.secondaryButtonText,
                primaryAction = WarningActionUnlessPrimaryEnabled(values, dismiss),
                secondaryAction = WarningActionUnlessSecondaryEnabled(values, dismiss),
            )
        }
    }
}

/**
 * A null title becomes an empty string for TopAppBar. The Box holding content fills the height
 * left below the bar.
 */
@Composable
internal fun ScreenContainer(
    modifier: Modifier = Modifier,
    title: String?,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier.fillMaxSize()
    ) {
        TopAppBar(
            title = title ?: ""
        )
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            content()
        }
    }
}

/**
 * collectAsState subscribes to the flow and exposes its latest value. The key-less remember builds
 * the config once, so it keeps this flow's State and a reset function that leaves the flow's value
 * unchanged.
 */
@Composable
internal fun StateFlow<DaldaLix?>.rememberCollectAsState(): AutoDismissConfig {
    val flowState = this.collectAsState()
    return remember { AutoDismissConfig(flowState, this::resetToNull) }
}

/**
 * Builds a config over a local MutableState that starts as null, with a reset that sets that state
 * back to null.
 */
@Composable
internal fun rememberDialogState(): AutoDismissConfig {
    val delayState = mutableStateOf<DaldaLix?>(null)
    // Keyed on delayState, so the bound reset always points at the state object it was created
    // with.
    val onDismiss = remember(delayState) { delayState::resetToNull }
    return remember { AutoDismissConfig(delayState, onDismiss) }
}

/**
 * Setting null tells GenericUIStateScreen to render nothing.
 */
private fun MutableState<DaldaLix?>.resetToNull() {
    value = null
}

/**
 * StateFlow is read-only, so this reset leaves the flow's value unchanged.
 */
private fun StateFlow<DaldaLix?>.resetToNull() {
    // noop
}
