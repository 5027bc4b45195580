/*
 * Opens the bottom sheet on the Buy operation when an asset list exists, even an empty one; a null
 * list, sheet state or open state leaves the sheet untouched.
 */
package com.galnobex.crypto_currencies.dashboard.ui

import androidx.compose.runtime.State
import app.bottomsheet.DataState
import app.bottomsheet.SheetScaffoldData

class ListLoadedAction(
    private val assetsHolder: State<List<AssetItem>?>,
    private val stateStore: SheetScaffoldData<OperationType>
) : () -> Unit {
    override fun invoke() {
        if (assetsHolder.value != null) {
            stateStore.sheetState?.openState?.value =
                DataState.Open(OperationType.Buy)
        }
    }
}
