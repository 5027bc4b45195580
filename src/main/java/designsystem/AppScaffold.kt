package designsystem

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
import androidx.compose.ui.Modifier
import app.bottomsheet.DataState
import app.bottomsheet.ModalBottomSheetState
import app.bottomsheet.SheetNavIcon
import app.bottomsheet.SheetScaffoldData
import app.bottomsheet.TopAppBar
import app.credit.dismiss.AutoDismissConfig
import app.credit.dismiss.rememberDialogState as rememberAutoDismissConfig

/** The icon at the start of a toolbar. */
typealias NavigationIcon = SheetNavIcon

/** The design system's names for a modal sheet's states. */
object SheetValue {
    /** The sheet closed, keeping its data. */
    fun <T : ModalBottomSheetState.SheetData> Hidden(data: T): DataState<T> = DataState.Closed(data)

    /** The sheet open, showing its data. */
    fun <T : ModalBottomSheetState.SheetData> Expanded(data: T): DataState<T> = DataState.Open(data)
}

/** The app's top bar under the design system's toolbar name. */
@Composable
fun AppToolbar(title: String, navigationIcon: NavigationIcon?, onNavigationClick: () -> Unit) =
    TopAppBar(title, navigationIcon, onNavigationClick)

/**
 * Scaffold state with a modal sheet whose data is a [T]; the sheet starts closed on [initialData]
 * (no data when null). Opening or closing the sheet data shows or hides the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T : ModalBottomSheetState.SheetData> rememberAppScaffoldState(
    initialData: T?,
    autoDismiss: AutoDismissConfig?,
): SheetScaffoldData<T> {
    val event = remember {
        @Suppress("UNCHECKED_CAST")
        mutableStateOf<DataState<T>>(DataState.Closed(initialData ?: ModalBottomSheetState.SheetData.Empty as T))
    }
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { newValue ->
            // A sheet the user hides closes the sheet data too, keeping it.
            if (newValue == ModalBottomSheetValue.Hidden) {
                event.value = DataState.Closed(event.value.data)
            }
            true
        },
        skipHalfExpanded = true,
    )
    LaunchedEffect(event.value) {
        if (event.value is DataState.Closed) sheetState.hide() else sheetState.show()
    }
    val scaffoldState = rememberScaffoldState()
    val dismiss = autoDismiss ?: rememberAutoDismissConfig()
    return remember(sheetState, scaffoldState) {
        SheetScaffoldData(ModalBottomSheetState(sheetState, event), scaffoldState, dismiss)
    }
}

/**
 * Screen frame with a modal sheet: [sheetContent] gets the sheet's data (null before any data was
 * set), [content] fills the scaffold, whose snackbars come from the scaffold state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T : ModalBottomSheetState.SheetData> AppScaffold(
    modifier: Modifier = Modifier,
    scaffoldState: SheetScaffoldData<T>,
    sheetContent: @Composable (T?) -> Unit,
    content: @Composable () -> Unit,
) {
    val sheet = scaffoldState.bottomSheetState
    ModalBottomSheetLayout(
        sheetState = sheet.sheetState,
        sheetContent = {
            val data = sheet.openState.value.data
            sheetContent(data.takeUnless { it === ModalBottomSheetState.SheetData.Empty })
        },
        modifier = modifier,
    ) {
        Scaffold(scaffoldState = scaffoldState.scaffoldState) { content() }
    }
}
