/*
 * Fills a dialog builder with the given title and message, using the fragment's localized ok
 * string for the positive button.
 */
package app.trade.ui

import com.galnobex.R
import com.galnobex.crypto_currencies.trade_crypto.BuyCryptoFragment
import dialogs.DialogValues.DialogValuesBuilder

class DialogValuesSetter(


    private val fragment: BuyCryptoFragment,


    private val title: String,


    private val message: String


) : (DialogValuesBuilder) -> Unit {
    override fun invoke(builder: DialogValuesBuilder) {

        builder.title = title
        builder.message = message
        builder.positiveButtonText = fragment.getString(R.string.ok)

    }
}
