/*
 * Behaves like CheckboxToggleListener: toggleCheckbox flips the wrapped view's checkbox, and
 * openUrl launches a web view for the view's url, then sets linkOpened to a new EventDate.
 */
package com.galnobex.ui.customview

import analytics.events.EventDate
import com.galnobex.webview.WebViewLauncherFactory

class TermsUrlClickListener(private val view: CheckboxTextView) : TermsAndConditionsTextView.OnLinkClickListener {

    override fun toggleCheckbox() {
        view.vCheckbox.run {
            isChecked = !isChecked

        }
    }

    override fun openUrl() {
        view.run {
            WebViewLauncherFactory.create(url).launch(context)
            linkOpened = EventDate()
        }
    }
}
