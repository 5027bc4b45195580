// Stand-in for Compose's TextIndent under its shortened name: c is the real TextIndent.None.
package i3

import androidx.compose.ui.text.style.TextIndent

object m_2 {
    @JvmField val c: TextIndent = TextIndent.None
}
