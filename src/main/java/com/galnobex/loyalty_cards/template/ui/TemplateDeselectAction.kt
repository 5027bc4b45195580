/*
 * Calls the fragment's sendTemplateResult with this template and false when invoked.
 */
package com.galnobex.loyalty_cards.template.ui

class TemplateDeselectAction(private val fragment: PrideRelTemplatesFragment, private val template: PrideRelTemplateItem.Template) : () -> Unit {
    override fun invoke() {
        fragment.sendTemplateResult(template, false)
    }

}
