/*
 * Fires the consent view model's cancelTrigger on each invoke and returns false.
 * OkButtonConfigurer installs it for the OK button.
 */
package app.businessaccount.verification

import app.livedata.ConversionUtils

class DismissClickAction(private val viewmodel: BusinessAccountConsentViewModel) :
    () -> Boolean {
    override fun invoke(): Boolean {
        ConversionUtils.call(viewmodel.mutableCancelTrigger)
        return false
    }
}
