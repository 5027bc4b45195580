// Stand-in for Compose's TextRange under its shortened name: its min and max handed on to the real androidx.compose.ui.text.TextRange.
package ui.textstyle

import androidx.compose.ui.text.TextRange

object y_2 {
    /** max. */
    @JvmStatic fun d(range: TextRange): Int = range.max

    /** min. */
    @JvmStatic fun e(range: TextRange): Int = range.min
}
