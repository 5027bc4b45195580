/*
 * Tags each template list with the fixed key given at construction, returning both as a pair.
 */
package com.galnobex.loyalty_cards.template.ui

class TemplateListPairer(private val key: String): (List<PrideRelTemplateItem>) -> Pair<String?, List<PrideRelTemplateItem>?> {
    override fun invoke(list: List<PrideRelTemplateItem>): Pair<String?, List<PrideRelTemplateItem>>  = Pair(key, list)
}
