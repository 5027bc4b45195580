/*
 * Wraps BasicTextField without built-in decoration; the caller's padding frames the text and a
 * placeholder shows only while value is empty.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/** Bare text field in textStyle; the placeholder shows while value is empty. */
@Composable
fun AppTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    isEnabled: Boolean = true,
    singleLine: Boolean = false,
    placeholder: @Composable () -> Unit = {},
    textStyle: TextStyle = TextStyle.Default,
    contentPadding: PaddingValues = PaddingValues(),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    // The field is hoisted: it shows value and sends edits to onValueChange, changing only when
    // the caller passes a new value back.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = isEnabled,
        singleLine = singleLine,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        decorationBox = { inner ->
            Box(Modifier.padding(contentPadding)) {
                // In the Box the placeholder is drawn first, so it sits under the inner field; one
                // typed character hides it.
                if (value.isEmpty()) placeholder()
                inner()
            }
        },
    )
}
