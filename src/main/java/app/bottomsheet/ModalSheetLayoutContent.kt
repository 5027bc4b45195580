/*
 * Wraps a sheet's open state and a column content lambda; invoking it reads openState and hands
 * that state's SheetData to content.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

class ModalSheetLayoutContent(
    private val state: ModalBottomSheetState<ModalBottomSheetState.SheetData>,
    val content: @Composable ColumnScope.(ModalBottomSheetState.SheetData) -> Unit,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        val state = this.state.openState.value

        // A closed sheet still renders content with its stored data; any other state draws
        // nothing.
        if (state is DataState.Closed<*>) {
            val dataState: ModalBottomSheetState.SheetData = state.data

            content.invoke(scope, dataState)
        } else if (state is DataState.Open<*>) {
            content.invoke(scope, state.data)
        }
    }

}
