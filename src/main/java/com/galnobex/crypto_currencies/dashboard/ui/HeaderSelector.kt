/*
 * Reads the toolbar data from a loaded state; CopyWithHeader writes it back.
 */
package com.galnobex.crypto_currencies.dashboard.ui

import com.galnobex.crypto_currencies.dashboard.ui.DashboardScreenState.Data
import app.ui.payment.ToolbarState

object HeaderSelector : (Data) -> ToolbarState.ToolbarData {
    override fun invoke(data: Data): ToolbarState.ToolbarData = data.header
}
