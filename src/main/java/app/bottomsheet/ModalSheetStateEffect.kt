package app.bottomsheet

import androidx.compose.runtime.MutableState

suspend fun syncModalSheetState(openState: MutableState<DataState<ModalBottomSheetState.SheetData>>, sheetState: androidx.compose.material.ModalBottomSheetState) {
    val state = openState.value
    // Each call is made only when isVisible disagrees with the state, so repeated runs with the same
    // state do nothing. DataState values other than Open and Closed are left alone.
    if (state is DataState.Closed<*>) {
        if (sheetState.isVisible) {
            sheetState.hide()
        }
    } else if (state is DataState.Open<*> && !sheetState.isVisible) {
        sheetState.show()
    }
}
