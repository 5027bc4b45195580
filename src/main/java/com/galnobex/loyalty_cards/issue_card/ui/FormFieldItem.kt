package com.galnobex.loyalty_cards.issue_card.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.bottomsheet.TextField
import app.issuecard.ui.DropdownItem
import com.galnobex.loyalty_cards.issue_card.ui.IssueLoyaltyCardScreenData.FormItem.FormField

/**
 * One field of the issue form, drawn as IssueCardFieldsContent draws it: a text field of the
 * field's keyboard, a dropdown as an expandable section, a phone number as its code section and
 * number. Each edit goes back through onFieldChanged as an updated copy of the field.
 */
@Composable
fun FormFieldItem(field: FormField, onFieldChanged: (FormField) -> Unit) {
    when (field) {
        is FormField.PlainField -> TextField(Modifier.fillMaxWidth(), field.name, field.value, supportingText = field.error,
            keyboardType = KeyboardType.Text, imeAction = ImeAction.Next, onValueChanged = PlainValueUpdater(onFieldChanged, field))

        is FormField.EmailField -> TextField(Modifier.fillMaxWidth(), field.name, field.value, supportingText = field.error,
            keyboardType = KeyboardType.Email, imeAction = ImeAction.Done, onValueChanged = EmailValueUpdater(onFieldChanged, field))

        is FormField.DropdownField -> ExpandableSection(Modifier.fillMaxWidth(), field.name,
            field.values.firstOrNull { it.value == field.value } ?: field.values.first(), field.values, DropdownValueUpdater(onFieldChanged, field))

        is FormField.PhoneNumberField -> Row(Modifier.fillMaxWidth()) {
            ExpandableSection(Modifier.weight(1f), field.codeFieldName, field.codeFieldValue, field.codeFieldValues, PhoneCodeUpdater(onFieldChanged, field))
            TextField(Modifier.weight(1f), field.name, field.value, supportingText = field.error,
                keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next, onValueChanged = PhoneValueUpdater(onFieldChanged, field))
        }
    }
}

/**
 * One option of an expandable section: its icon when it has one, then its text; a tap chooses it.
 */
@Composable
fun SelectableRow(item: DropdownItem, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable { onClick() }, verticalAlignment = Alignment.CenterVertically) {
        item.imageId?.let {
            ResourceIcon(it)
            Spacer(Modifier.width(8.dp))
        }
        Text(item.value)
    }
}
