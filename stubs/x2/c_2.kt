// Stand-in for Compose's AnnotatedStringKt under its shortened name: a hands on to the real AnnotatedString(text, spanStyle).
package x2

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

object c_2 {
    @JvmStatic
    fun a(text: String, spanStyle: SpanStyle) = AnnotatedString(text, spanStyle)
}
