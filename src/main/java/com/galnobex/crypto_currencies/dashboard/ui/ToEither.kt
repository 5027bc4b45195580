/*
 * Splits a screen state so that callers can work on loaded Data alone; MessageEmitter calls
 * getOrNull on the result to skip states that are not loaded before it reads the volume fee.
 */
package com.galnobex.crypto_currencies.dashboard.ui

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.galnobex.crypto_currencies.dashboard.ui.DashboardScreenState.Data

// Loaded data goes right, every other state goes left
object ToEither : (DashboardScreenState) -> Either<DashboardScreenState, Data> {
    override fun invoke(cryptoCurrenciesDashboardScreenState: DashboardScreenState): Either<DashboardScreenState, Data> {
        return if (cryptoCurrenciesDashboardScreenState is Data) cryptoCurrenciesDashboardScreenState.right() else cryptoCurrenciesDashboardScreenState.left()
    }
}
