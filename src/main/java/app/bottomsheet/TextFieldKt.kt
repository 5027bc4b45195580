/*
 * Wraps a single-line outlined text field with fixed colors and an optional message shown beneath
 * it. The field holds no text state of its own: it shows value and reports each edit through
 * onValueChanged, so the caller must pass the new text back as value for typing to appear.
 * supportingText controls both the error border and the message below the field.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import app.theme.MKColor

@Composable
fun TextField(
    modifier: Modifier = Modifier,
    label: String? = null,
    value: String = "",
    enabled: Boolean = true,
    supportingText: String? = null,
    readOnly: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Done,
    onValueChanged: (String) -> Unit,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null
) {
    // The caller's modifier sizes the Column, while the field itself always fills the Column's
    // width.
    Column (modifier = modifier){

        OutlinedTextField(
            value = value,
            onValueChange = onValueChanged,
            modifier = Modifier.fillMaxWidth() ,
            enabled = enabled,
            readOnly = readOnly,
            textStyle = MaterialTheme.typography.body1,
            label = label?.let {
                {
                    // This lambda is built only when label is non-null; a null label leaves the
                    // field with no label.
                    Text(text = it,
                        color = MKColor.blue50,
                        style = MaterialTheme.typography.body2
                    )
                }
            },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            // A supporting text marks the field as erroneous
            isError = supportingText != null,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
            maxLines = 1,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = MKColor.gray800,
                backgroundColor = Color.White,
                focusedBorderColor = MaterialTheme.colors.primary,
                unfocusedBorderColor = MKColor.border,
                errorBorderColor = MaterialTheme.colors.error
            )
        )

        // An empty supportingText still sets isError above and shows the error colors, but no
        // spacer or message is added here, since both need a non-empty string.
        if (!supportingText.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            // The contract of isNullOrEmpty smart-casts supportingText to a non-null String inside
            // this branch.
            Text(text = supportingText,
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.body2
            )
        }

    }
}
