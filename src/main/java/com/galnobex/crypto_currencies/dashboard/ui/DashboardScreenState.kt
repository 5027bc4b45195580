/*
 * Models the dashboard as either loaded Data, which holds the volume fee text, the toolbar data
 * and the asset list data, or the Empty singleton, which shows an empty toolbar and a loading
 * list.
 */
package com.galnobex.crypto_currencies.dashboard.ui

import asset.ui.AssetListState
import app.ui.payment.ToolbarState

sealed interface DashboardScreenState {
    val header: ToolbarState
    val assets: AssetListState

    data class Data(val volumeFee: String, override val header: ToolbarState.ToolbarData, override val assets: AssetListState.Data) : DashboardScreenState

    object Empty : DashboardScreenState {
        override val header: ToolbarState = ToolbarState.EmptyToolbarState
        override val assets: AssetListState = AssetListState.Loading()
    }

    companion object
}
