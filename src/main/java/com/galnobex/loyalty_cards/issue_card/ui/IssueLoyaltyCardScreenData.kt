/*
 * Describes the issue-card form as data classes with read-only properties, keeping editable fields
 * and consent checkboxes in two separate lists. Every item has an id. Fields also carry a name,
 * the current value and an optional error. The field subtypes differ only in their extra dropdown
 * or phone-code data. The updater callbacks change a field by building a copy, not by editing it
 * in place.
 */
package com.galnobex.loyalty_cards.issue_card.ui

import app.issuecard.ui.DropdownItem
import androidx.compose.ui.text.AnnotatedString

data class IssueLoyaltyCardScreenData(
    val items: List<FormItem.FormField>,
    val consents: List<FormItem.Consent>,
) {
    sealed interface FormItem {
        val id: String

        data class Consent(
            override val id: String,
            val text: AnnotatedString,
            val url: String?,
            val checked: Boolean,
        ) : FormItem

        sealed interface FormField : FormItem {
            val name: String
            val value: String
            val error: String?

            data class PlainField(
                override val id: String,
                override val name: String,
                override val value: String,
                override val error: String?,
            ) : FormField

            data class EmailField(
                override val id: String,
                override val name: String,
                override val value: String,
                override val error: String?,
            ) : FormField

            /**
             * DropdownValueUpdater fills value from the chosen DropdownItem's value, not from the
             * item itself.
             */
            data class DropdownField(
                override val id: String,
                override val name: String,
                override val value: String,
                override val error: String?,
                val values: List<DropdownItem>,
            ) : FormField

            /**
             * The selected code is kept as a DropdownItem in codeFieldValue, apart from the number
             * text in value.
             */
            data class PhoneNumberField(
                override val id: String,
                override val name: String,
                override val value: String,
                override val error: String?,
                val codeFieldName: String,
                val codeFieldValues: List<DropdownItem>,
                val codeFieldValue: DropdownItem,
            ) : FormField
        }
    }
}
