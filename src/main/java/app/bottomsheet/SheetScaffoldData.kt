package app.bottomsheet

import androidx.compose.material.ScaffoldState
import app.credit.dismiss.AutoDismissConfig

/**
 * Holds the state objects of the sheet scaffold.
 * @param sheetState The state of the modal bottom sheet, if any.
 * @param scaffoldState The state of the scaffold.
 * @param genericUIState The generic UI state.
 */
class SheetScaffoldData<ModalBottomSheetDataT : ModalBottomSheetState.SheetData>(
    val sheetState: ModalBottomSheetState<ModalBottomSheetDataT>?,
    val scaffoldState: ScaffoldState,
    val genericUIState: AutoDismissConfig
) {
    /** The scaffold's state, under the design system's name. */
    val scaffold: ScaffoldState get() = scaffoldState

    /** The modal sheet, for a scaffold that has one. */
    val bottomSheetState: ModalBottomSheetState<ModalBottomSheetDataT> get() = sheetState!!
}
