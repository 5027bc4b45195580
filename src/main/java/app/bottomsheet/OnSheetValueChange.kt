package app.bottomsheet

class OnSheetValueChange(val openState: l1.m1_2<DataState<ModalBottomSheetState.SheetData>>) : (f1.q3_2) -> Boolean {
    override operator fun invoke(value: f1.q3_2): Boolean {
        if (value == f1.q3_2.Hidden) {
            // The data payload carries over into Closed, so it can still be read after the sheet
            // is hidden.
            openState.value = DataState.Closed(openState.value.data)
        }
        // Every sheet value is accepted. The Hidden case only updates openState in addition.
        return true
    }
}
