// Stand-in for Compose Material's TextKt under its shortened name: the lowered Text call handed on to androidx.compose.material.Text.
package f1

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import l1.color
import l1.compose
import l1.left
import l1.textUnit

object h7_2 {
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?,
        textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        default: Int
    ) = composer.compose {
        // Neither changed nor changed1 is read here, while Compose's own lowered Text uses such
        // flags to learn which arguments the caller knows to be unchanged; only the default bits
        // pick each value.
        Text(
            text,
            if (default.left(1)) Modifier else modifier!!,
            if (default.left(2)) Color.Unspecified else color(color),
            if (default.left(3)) TextUnit.Unspecified else textUnit(fontSize),
            if (default.left(4)) null else fontStyle,
            if (default.left(5)) null else fontWeight,
            if (default.left(6)) null else fontFamily,
            if (default.left(7)) TextUnit.Unspecified else textUnit(letterSpacing),
            if (default.left(8)) null else textDecoration,
            if (default.left(9)) null else textAlign,
            if (default.left(10)) TextUnit.Unspecified else textUnit(lineHeight),
            when (if (default.left(11)) 1 else overflow) { 2 -> TextOverflow.Ellipsis; 3 -> TextOverflow.Visible; else -> TextOverflow.Clip },
            if (default.left(12)) true else softWrap,
            if (default.left(13)) Int.MAX_VALUE else maxLines,
            if (default.left(14)) 1 else minLines,
            if (default.left(15)) null else onTextLayout,
            if (default.left(16)) LocalTextStyle.current else style!!,
        )
    }

    /** The Text overload without minLines: its default bits 14 and 15 move up one for b. */
    @JvmStatic
    fun d(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?,
        textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        default: Int
    ) = b(
        text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, 1, onTextLayout, style, composer, changed, changed1,
        (default and 0x3fff) or (default shr 14 shl 15)
    )
}
