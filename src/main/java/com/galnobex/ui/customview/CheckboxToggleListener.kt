/*
 * Handles clicks in terms-and-conditions text: one action inverts the checkbox's checked state,
 * and the other opens the view's url in a web view and sets linkOpened to a new EventDate.
 */
package com.galnobex.ui.customview

import analytics.events.EventDate
import com.galnobex.webview.WebViewLauncherFactory

class CheckboxToggleListener(private val view: CheckboxTextView) : TermsAndConditionsTextView.OnLinkClickListener {
    override fun toggleCheckbox() {
        view.vCheckbox.run {
            isChecked = !isChecked
        }
    }

    override fun openUrl() {
        view.run {
            WebViewLauncherFactory.create(url).launch(context)
            linkOpened =
                EventDate()
        }
    }


}
