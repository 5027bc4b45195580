/*
 * Runs the refresh callback, then posts a ListLoadedAction to the pending action queue. The asset
 * list check runs when that action is invoked, not when it is posted.
 */
package com.galnobex.crypto_currencies.dashboard.ui

import androidx.compose.runtime.State
import app.bottomsheet.SheetScaffoldData
import kyc.KycPendingActionQueue

class RefreshAction(
    private val onRefreshed: () -> Unit,
    private val scheduler: KycPendingActionQueue,
    private val assetsHolder: State<List<AssetItem>?>,
    private val stateStore: SheetScaffoldData<OperationType>
) : () -> Unit {
    override fun invoke() {
        onRefreshed.invoke()
        scheduler.post(
            ListLoadedAction(assetsHolder, stateStore)
        )
    }
}
