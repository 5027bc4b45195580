// Stand-in for Compose Foundation's BasicTextFieldKt under its shortened name: the lowered BasicTextField(String) call handed on to the real one.
package d1

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import l1.compose
import l1.left

object e_2 {
    /**
     * changed and changed1 are ignored in this stub; in code built by the Compose compiler these
     * bits mark arguments known to be unchanged so the call can skip, while here every argument is
     * handed on each time.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(
        value: String, onValueChange: ((String) -> Unit)?, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
        textStyle: TextStyle?, keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?, singleLine: Boolean,
        maxLines: Int, minLines: Int, visualTransformation: VisualTransformation?, onTextLayout: ((TextLayoutResult) -> Unit)?,
        interactionSource: MutableInteractionSource?, cursorBrush: Brush?, decorationBox: Any?, composer: Composer,
        changed: Int, changed1: Int, default: Int
    ) = composer.compose {
        val single = if (default.left(8)) false else singleLine
        BasicTextField(
            value,
            onValueChange!!,
            if (default.left(2)) Modifier else modifier!!,
            if (default.left(3)) true else enabled,
            if (default.left(4)) false else readOnly,
            if (default.left(5)) TextStyle.Default else textStyle!!,
            if (default.left(6)) KeyboardOptions.Default else keyboardOptions!!,
            if (default.left(7)) KeyboardActions.Default else keyboardActions!!,
            single,
            if (default.left(9)) (if (single) 1 else Int.MAX_VALUE) else maxLines,
            if (default.left(10)) 1 else minLines,
            if (default.left(11)) VisualTransformation.None else visualTransformation!!,
            if (default.left(12) || onTextLayout == null) ({}) else onTextLayout,
            if (default.left(13)) null else interactionSource,
            if (default.left(14)) SolidColor(Color.Black) else cursorBrush!!,
            if (default.left(15)) ({ it() }) else decorationBox as @Composable (@Composable () -> Unit) -> Unit
        )
    }
}
