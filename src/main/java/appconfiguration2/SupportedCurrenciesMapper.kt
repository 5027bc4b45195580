package appconfiguration2

import com.galnobex.app_configuration.data.network.contract.AppConfiguration
import com.galnobex.app_configuration.data.network.contract.SupportedCurrency

/**
 * Maps a loaded configuration to its supported currencies.
 */
class SupportedCurrenciesMapper : (w6.a_2<AppConfiguration>) -> w6.a_2<List<SupportedCurrency>> {

    /**
     * Only b_2 is unwrapped; the list goes on exactly as the configuration holds it.
     */
    override fun invoke(it: w6.a_2<AppConfiguration>): w6.a_2<List<SupportedCurrency>> = when (it) {
        is w6.a_2.a_3 -> it
        is w6.a_2.b_2 -> w6.a_2.b_2(it.a.supportedCurrencies)
    }
}
