// Stand-in for Compose's VisualTransformation under its shortened name: the real VisualTransformation, whose filter hands on to the shortened a.
package d3

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

interface t0_2 : VisualTransformation {
    fun a(text: AnnotatedString): TransformedText

    override fun filter(text: AnnotatedString): TransformedText = a(text)
}
