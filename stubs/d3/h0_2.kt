// Stand-in for Compose's TextFieldValue under its shortened name: the real androidx.compose.ui.text.input.TextFieldValue, its fields by their shortened names.
package d3

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

typealias h0_2 = TextFieldValue

val TextFieldValue.a_5: AnnotatedString get() = annotatedString
val TextFieldValue.b_4: TextRange get() = selection
