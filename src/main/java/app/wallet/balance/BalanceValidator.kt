package app.wallet.balance

import app.currencyexchange.CurrencyConverter
import app.currencyexchange.CurrencyExchangeRepositoryHolder
import com.galnobex.domain.money.Money
import javax.inject.Provider

/**
 * Checks whether a wallet balance covers a target amount.
 * Converts currencies with the current exchange rates when they differ.
 */
class BalanceValidator(
    val walletSource: WalletBalanceSource,
    val converter: CurrencyExchangeRepositoryHolder,
    val currencyConverterProvider: Provider<CurrencyConverter>
) {

    /**
     * Insufficient carries the balance that fell short, in the wallet's currency, because the
     * target is converted into that currency.
     */
    sealed interface BalanceCheckResult {
        object BalanceSufficient : BalanceCheckResult

        data class BalanceInsufficient(val balance: Money) : BalanceCheckResult
    }
}
