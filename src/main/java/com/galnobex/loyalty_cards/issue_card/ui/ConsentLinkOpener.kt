/*
 * Opens a consent's link in a web view launched from the fragment's context; a consent without a
 * link is ignored.
 */
package com.galnobex.loyalty_cards.issue_card.ui

import com.galnobex.loyalty_cards.issue_card.ui.IssueLoyaltyCardScreenData.FormItem as Field
import com.galnobex.webview.WebViewLauncherFactory

class ConsentLinkOpener(
    private val fragment: IssueLoyaltyCardFragment,
) : Function1<Field.Consent, Unit> {

    override fun invoke(consentField: Field.Consent) {
        // No launch happens when the url is null, so tapping a consent that has no link does
        // nothing.
        consentField.url?.let { consentLink ->
            WebViewLauncherFactory.create(consentLink).launch(fragment.requireContext())
        }
    }
}
