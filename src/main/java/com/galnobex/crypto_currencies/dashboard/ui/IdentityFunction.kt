/*
 * Returns the loaded state unchanged, the same instance and not a copy.
 */
package com.galnobex.crypto_currencies.dashboard.ui

import com.galnobex.crypto_currencies.dashboard.ui.DashboardScreenState.Data

object IdentityFunction : (Data) -> Data {
    override fun invoke(data: Data): Data {
        return data
    }
}
