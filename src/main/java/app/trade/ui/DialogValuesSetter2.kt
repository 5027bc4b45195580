/*
 * Fills a dialog builder with a fixed title and message and sets its positive button label to the
 * fragment's OK string resource.
 */
package app.trade.ui

import com.galnobex.R
import com.galnobex.crypto_currencies.trade_crypto.SellCryptoFragment
import dialogs.DialogValues

class DialogValuesSetter2(
    private val fragment: SellCryptoFragment,
    private val text: String,
    private val secondaryText: String
) : Function1<DialogValues.DialogValuesBuilder, Unit> {
    override fun invoke(builder: DialogValues.DialogValuesBuilder) {
        builder.title = text
        builder.message = secondaryText
        builder.positiveButtonText = fragment.getString(R.string.ok)
    }
}
