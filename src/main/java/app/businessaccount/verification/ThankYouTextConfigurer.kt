/*
 * Fills a TextValuesBuilder with the business portal thank-you title as primaryMessage and its
 * subtitle as secondaryMessage. Both are resolved through the consent view model's
 * ResourceProvider, and ConsentStateObserver applies this after a Right result.
 */
package app.businessaccount.verification

import com.galnobex.R
import credit.state.TextValuesBuilder

class ThankYouTextConfigurer(private val viewmodel: BusinessAccountConsentViewModel) :
    (TextValuesBuilder) -> Unit {
    override fun invoke(builder: TextValuesBuilder) {
        builder.primaryMessage =
            viewmodel.getString(R.string.business_portal_thank_you_title)
        builder.secondaryMessage =
            viewmodel.getString(R.string.business_portal_thank_you_subtitle)
    }
}
