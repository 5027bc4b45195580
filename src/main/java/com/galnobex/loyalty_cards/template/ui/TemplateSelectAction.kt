/*
 * Calls the fragment's sendTemplateResult with this template and true when invoked.
 */
package com.galnobex.loyalty_cards.template.ui

class TemplateSelectAction(private val fragment: PrideRelTemplatesFragment, private val template: PrideRelTemplateItem.Template) : () -> Unit {
    override fun invoke() {
        fragment.sendTemplateResult(template, true)
    }

}
