/*
 * Runs the loaded callback first, then opens the bottom sheet on the Sell operation if an asset
 * list exists, even an empty one; a null sheet state or open state skips the opening.
 */
package com.galnobex.crypto_currencies.dashboard.ui

import androidx.compose.runtime.State
import app.bottomsheet.DataState
import app.bottomsheet.SheetScaffoldData

class ContentLoadedAction(
    private val onLoaded: () -> Unit,
    private val assetsHolder: State<List<AssetItem>?>,
    private val stateStore: SheetScaffoldData<OperationType>
) : () -> Unit {
    override fun invoke() {
        onLoaded.invoke()
        if (assetsHolder.value != null) {
            stateStore.sheetState?.openState?.value =
                DataState.Open(OperationType.Sell)
        }
    }
}
