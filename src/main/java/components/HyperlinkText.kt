package components

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString

/**
 * Text whose parts named in hyperlinks (shown text to link) are drawn in linkColor and carry the
 * link as a "URI_ANNOTATION"; a tap hands the text and the tapped offset to onClick.
 */
@Composable
fun HyperlinkText(
    modifier: Modifier,
    text: String,
    style: TextStyle,
    hyperlinks: Map<String, String>,
    linkColor: Color,
    onClick: (AnnotatedString, Int) -> Unit,
) {
    val annotated = buildAnnotatedString {
        append(text)
        hyperlinks.forEach { (part, link) ->
            val start = text.indexOf(part)
            if (start >= 0) {
                addStyle(SpanStyle(color = linkColor), start, start + part.length)
                addStringAnnotation("URI_ANNOTATION", link, start, start + part.length)
            }
        }
    }
    ClickableText(annotated, modifier, style) { offset -> onClick(annotated, offset) }
}
