/*
 * Carries the WalletBalanceSource and the DispatcherFactory that TradeAmountObserveCoroutine reads
 * for balances and for its flow context; job and dispatcherScope start null.
 */
package app.trade.ui

import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import app.wallet.balance.WalletBalanceSource
import kotlinx.coroutines.internal.f_2
import kotlinx.coroutines.Job as n1_2

class CryptoTradeAmountInputObserverImpl(
	val apiService: WalletBalanceSource
) : TradeCryptoMarker {
	var job: n1_2? = null
	var dispatcherScope: f_2? = null
	val formatter: DispatcherFactory = DefaultDispatcherFactory.instance
}
