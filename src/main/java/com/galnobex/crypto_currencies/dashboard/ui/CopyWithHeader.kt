/*
 * Returns a copy of the loaded state with only its header replaced; it is the setter that pairs
 * with HeaderSelector.
 */
package com.galnobex.crypto_currencies.dashboard.ui

import com.galnobex.crypto_currencies.dashboard.ui.DashboardScreenState.Data
import app.ui.payment.ToolbarState

object CopyWithHeader : (Data, ToolbarState.ToolbarData) -> Data {
    override fun invoke(data: Data, value: ToolbarState.ToolbarData): Data {
        return data.copy(header = value)
    }
}
