/*
 * On Hidden, sets openState to Closed while keeping its data. Every change is accepted, since the
 * callback always returns true.
 */
package app.bottomsheet

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState

class OnSheetValueChange(val openState: MutableState<DataState<ModalBottomSheetState.SheetData>>) : (ModalBottomSheetValue) -> Boolean {
    override operator fun invoke(value: ModalBottomSheetValue): Boolean {
        if (value == ModalBottomSheetValue.Hidden) {
            openState.value = DataState.Closed(openState.value.data)
        }
        return true
    }
}
