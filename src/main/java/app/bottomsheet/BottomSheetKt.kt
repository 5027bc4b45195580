/*
 * Builds a scaffold whose content can be covered by a modal bottom sheet and, above that, by an
 * animated overlay screen driven by an auto-dismiss config. createBottomSheetState keeps a
 * remembered DataState event; a LaunchedEffect keyed on it shows or hides the material sheet, and
 * a user hide writes Closed back into the event. bottomSheet takes the sheet state, scaffold state
 * and config from SheetScaffoldData, draws the sheet around header and content, then calls
 * observeSheet. observeSheet reads the config's current value and, while it is non-null, hides the
 * keyboard, may block back presses and slides the overlay in.
 */
@file:OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)

package app.bottomsheet

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.unit.dp
import app.credit.dismiss.AutoDismissConfig
import app.credit.dismiss.GenericUIStateScreen
import app.credit.dismiss.rememberDialogState as rememberAutoDismissConfig
import b2.g_2
import credit.state.GenericValues
import w0.l2_2

/**
 * Renders a modal bottom sheet inside a scaffold.
 *
 * This composable wires together scaffold state, sheet state, and auto-dismiss
 * behavior.
 */
@Composable
internal fun <BottomSheetDataT : ModalBottomSheetState.SheetData> bottomSheet(
    modifier: Modifier,
    header: @Composable () -> Unit = {},
    state: SheetScaffoldData<BottomSheetDataT>,
    sheetContent: @Composable ColumnScope.(BottomSheetDataT) -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = state.scaffoldState,
        snackbarHost = {},
    ) { paddingValues ->
        Box(modifier = modifier.composed(NoInspectorInfo, l2_2())) {
            // The sheet's content is built from the data of openState, and both this line and the
            // next use !!, so sheetState must be non-null here or composition throws.
            ModalBottomSheetLayout(
                sheetContent = { sheetContent(state.sheetState!!.openState.value.data) },
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                sheetState = state.sheetState!!.sheetState,
                sheetShape = RoundedCornerShape(15.dp, 15.dp, 0.dp, 0.dp),
            ) {
                Column {
                    header()
                    content()
                }
            }
            // A Box draws later children on top, so placing observeSheet after the sheet layout
            // puts its overlay above both the sheet and the content. It also gets the scaffold
            // padding.
            observeSheet(
                g_2.g0(g_2.v0(Modifier.padding(paddingValues))).fillMaxSize(),
                state.genericUIState,
            )
        }
    }
}

/**
 * Convenience overload that remembers its own sheet state.
 */
@Composable
internal fun bottomSheetDefault(
    modifier: Modifier,
    header: @Composable () -> Unit = {},
    sheetContent: @Composable ColumnScope.(ModalBottomSheetState.SheetData.Empty) -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    val state = rememberBottomSheetState()
    // The state is remembered at this call site, so each use of this overload gets its own sheet,
    // event and auto-dismiss config.
    bottomSheet(modifier, header, state, sheetContent, content)
}

/**
 * Observes the shared generic state and applies dismissal side-effects automatically.
 */
@Composable
internal fun observeSheet(
    modifier: Modifier = Modifier,
    autoDismiss: AutoDismissConfig,
) {
    // A null value means nothing is shown. Any non-null value counts as content, even if it is not
    // GenericValues.
    val state = autoDismiss.values.value
    val hasContent = state != null
    if (hasContent) {
        // This runs on every recomposition while content is present, so the keyboard stays hidden
        // for as long as the overlay is up.
        LocalSoftwareKeyboardController.current?.hide()
    }
    val onAutoDismissed = autoDismiss.onAutoDismissed
    if (state is GenericValues && state.autoDismiss) {
        // The key is constant, so the callback fires once each time this branch enters
        // composition. A different auto-dismissing value that arrives while the branch is still
        // active does not fire it again.
        LaunchedEffect(true) {
            onAutoDismissed()
        }
    }
    // Swallows back presses while a modal state is shown.
    BackHandler(enabled = state != null && state.isModal) {}
    // Returning the full height as the offset makes the overlay slide in from just below the
    // bottom edge. For an 800px overlay, it starts at +800 and moves to 0.
    AnimatedVisibility(
        visible = hasContent,
        modifier = modifier.fillMaxSize(),
        enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
        exit = slideOutVertically(targetOffsetY = { it }) + fadeOut(),
    ) {
        // The overlay screen gets the same callback that the auto-dismiss effect uses.
        state?.let { GenericUIStateScreen(Modifier, it, onAutoDismissed) }
    }
}

@Composable
internal fun rememberBottomSheetState(
    autoDismiss: AutoDismissConfig = rememberAutoDismissConfig(),
): SheetScaffoldData<ModalBottomSheetState.SheetData.Empty> =
    createBottomSheetState(ModalBottomSheetState.SheetData.Empty, autoDismiss)

@Composable
internal fun createBottomSheetState(
    initialData: ModalBottomSheetState.SheetData.Empty,
    autoDismiss: AutoDismissConfig = rememberAutoDismissConfig(),
): SheetScaffoldData<ModalBottomSheetState.SheetData.Empty> {
    // The event starts Closed, which matches the sheet's Hidden initial value.
    val event = remember {
        mutableStateOf<DataState<ModalBottomSheetState.SheetData.Empty>>(DataState.Closed(initialData))
    }
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { newValue ->
            // A sheet hidden by the user also hides the tracked event.
            if (newValue == ModalBottomSheetValue.Hidden) {
                // Only the state changes to Closed and the data is kept. The lambda returns true,
                // so every value change is accepted.
                event.value = DataState.Closed(event.value.data)
            }
            true
        },
        skipHalfExpanded = true,
    )
    val sheetDataState = ModalBottomSheetState(sheetState, event)
    // The key is the event value, so each new DataState restarts this effect. Closed hides the
    // sheet and any other state shows it. After a swipe-down, the event is already Closed and
    // hide() is called on a sheet that is already hidden.
    LaunchedEffect(event.value) {
        if (event.value is DataState.Closed) {
            sheetState.hide()
        } else {
            sheetState.show()
        }
    }
    val scaffoldState = rememberScaffoldState()
    return SheetScaffoldData(sheetDataState, scaffoldState, autoDismiss)
}
