package app.bottomsheet

import androidx.compose.runtime.MutableState

class ModalBottomSheetState<DataT : ModalBottomSheetState.SheetData>(
    val sheetState: androidx.compose.material.ModalBottomSheetState,
    val openState: MutableState<DataState<DataT>>
) {
    interface SheetData {
        companion object Empty : SheetData
    }

    /** The sheet's open or closed state with its data, under the design system's name. */
    val sheetValue: MutableState<DataState<DataT>> get() = openState

    /** Hides the sheet, keeping its data. */
    suspend fun hide() = close()

    suspend fun close() {
        // openState changes only after hide() returns. If hide() throws or the coroutine is cancelled,
        // openState keeps its current value.
        sheetState.hide()
        openState.value = DataState.Closed(openState.value.data)
    }
}
