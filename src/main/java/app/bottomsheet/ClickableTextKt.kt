/*
 * Builds a copy of the source text in which each segment found gets link styling and a
 * "URI_ANNOTATION" string annotation holding its URL, then shows it as clickable text inside a
 * Row. Each tap reports the character offset together with the annotated string, so the caller can
 * read the annotations at that offset to find the matching URL.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

@Composable
fun ClickableLinkText(
    modifier: Modifier = Modifier,
    source: String,
    style: TextStyle = MaterialTheme.typography.h4,
    segmentsWithLinks: Map<String, String>,
    linkColor: Color = MaterialTheme.colors.primary,
    onHyperlinkClicked: (AnnotatedString, Int) -> Unit
) {
    val annotatedLinkString = buildAnnotatedString {
        append(source)
        segmentsWithLinks.forEach { (segment, url) ->
            val startIndex = source.indexOf(segment)
            val endIndex = startIndex + segment.length
            if (startIndex >= 0) {
                addStyle(
                    style = SpanStyle(
                        color = linkColor,
                        fontWeight = FontWeight.Bold,
                        textDecoration = TextDecoration.Underline
                    ),
                    start = startIndex,
                    end = endIndex
                )
                addStringAnnotation(
                    tag = "URI_ANNOTATION",
                    annotation = url,
                    start = startIndex,
                    end = endIndex
                )
            }
        }
    }
    Row(modifier = modifier) {
        ClickableText(
            text = annotatedLinkString,
            style = style,
            onClick = { offset ->
                onHyperlinkClicked(annotatedLinkString, offset)
            }
        )
    }
}
