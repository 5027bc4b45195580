/*
 * Models the rows of a template list as a sealed type: a card template, the Other entry with its
 * icon resource, a loading placeholder, or a section header. On card rows, isFirst and isLast mark
 * the row's place within its group.
 */
package com.galnobex.loyalty_cards.template.ui

import com.galnobex.R

sealed class PrideRelTemplateItem {

    data class Template(val isFirst: Boolean,
                        val isLast: Boolean,
                        val id: String,
                        val cardName: String,
                        val cardPhotoUrl: String?,
                        val isIssuable: Boolean) : PrideRelTemplateItem()

    data class Other(val isFirst: Boolean = true,
                     val isLast: Boolean,
                     val name: String,
                     val iconRes: Int = R.drawable.ic_add_other_loyalty_card) : PrideRelTemplateItem()

    data class Loading(val isFirst: Boolean,
                       val isLast: Boolean) : PrideRelTemplateItem()

    data class Header(val text: String) : PrideRelTemplateItem()

}
