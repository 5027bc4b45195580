package app.bottomsheet

class ModalBottomSheetState<DataT : ModalBottomSheetState.SheetData>(
    val sheetState: f1.p3_2,
    val openState: l1.m1_2<DataState<DataT>>
) {
    interface SheetData {
        companion object Empty : SheetData
    }

    suspend fun close() {
        // openState changes only after b() returns. If b() throws or the coroutine is cancelled,
        // openState keeps its current value.
        sheetState.b()
        openState.value = DataState.Closed(openState.value.data)
    }
}
