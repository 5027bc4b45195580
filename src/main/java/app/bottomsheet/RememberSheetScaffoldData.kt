package app.bottomsheet

import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import app.credit.dismiss.AutoDismissConfig

/** Scaffold state kept across recompositions for a screen without a modal sheet. */
@Composable
fun rememberSheetScaffoldData(genericUiState: AutoDismissConfig): SheetScaffoldData<ModalBottomSheetState.SheetData> =
    SheetScaffoldData(null, rememberScaffoldState(), genericUiState)
