// Stand-in for Compose Material's TextFieldDefaults under its shortened name: hands on to the real paddings and TextFieldDecorationBox.
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
package f1

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.input.VisualTransformation
import l1.composable
import l1.compose
import l1.left

object n6_2 {
    /** The TextFieldDefaults instance. */
    @JvmStatic
    val a: n6_2 get() = this

    /** textFieldWithoutLabelPadding with its default paddings. */
    @JvmStatic
    fun d(defaults: n6_2): PaddingValues = TextFieldDefaults.textFieldWithoutLabelPadding()

    /** textFieldWithLabelPadding with its default paddings. */
    @JvmStatic
    fun c(defaults: n6_2): PaddingValues = TextFieldDefaults.textFieldWithLabelPadding()

    /** TextFieldDecorationBox. */
    @OptIn(ExperimentalMaterialApi::class)
    fun a(
        value: String, innerTextField: Any, enabled: Boolean, singleLine: Boolean,
        visualTransformation: VisualTransformation?, interactionSource: InteractionSource?, isError: Boolean,
        label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, colors: TextFieldColors?,
        contentPadding: PaddingValues?, composer: Composer, changed: Int, changed1: Int, default: Int
    ) = composer.compose {
        TextFieldDefaults.TextFieldDecorationBox(
            value,
            composable(innerTextField),
            enabled,
            singleLine,
            visualTransformation!!,
            interactionSource!!,
            if (default.left(6)) false else isError,
            if (default.left(7)) null else label?.let { composable(it) },
            if (default.left(8)) null else placeholder?.let { composable(it) },
            if (default.left(9)) null else leadingIcon?.let { composable(it) },
            if (default.left(10)) null else trailingIcon?.let { composable(it) },
            colors = if (default.left(11)) TextFieldDefaults.textFieldColors() else colors!!,
            contentPadding = if (default.left(12)) {
                // The raw label is tested, not the defaulted one: with bit 7 set and a non-null
                // label this picks the with-label padding, where Material, testing the defaulted
                // null label, picks the without-label one.
                if (label == null) TextFieldDefaults.textFieldWithoutLabelPadding()
                else TextFieldDefaults.textFieldWithLabelPadding()
            } else contentPadding!!
        )
    }
}
