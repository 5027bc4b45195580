/*
 * Draws a rounded dismiss button for a modal sheet that calls onDismiss when clicked. The runtime
 * subtype of colors picks one of three button forms. Every branch reuses one row lambda: an
 * optional 20dp leading slot, a 4dp gap, then a SheetTitleText label. The label uses the colour
 * set's content colour while enabled and AppColors.disabledContent otherwise.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.borderStroke

/**
 * The if chain has no else, so a colors value other than PrimaryButtonColors, ActionButtonColors
 * or ButtonVariantColors draws nothing.
 */
@Composable
fun ModalSheet(
    modifier: Modifier = Modifier,
    style: ButtonTextStyle = ButtonTextStyle.Default(),
    colors: ButtonColors = ButtonColors.PrimaryButtonColors(null),
    title: String = "",
    content: (@Composable () -> Unit)? = null,
    onDismiss: () -> Unit = NoOpAction,
    enabled: Boolean = true,
) {
    val disabledColor = AppColors.disabledContent
    // Serves as the background of both filled forms; the TextButton branch ignores it and stays
    // transparent.
    val background = colors.textColorDefault().invoke()

    // Optional leading slot (20dp box) followed by the title text.
    val buttonContent: @Composable RowScope.() -> Unit = {
        val label: @Composable () -> Unit = {
            SheetTitleText(style, title, enabled, colors, disabledColor).invoke()
        }
        if (content == null) {
            // Without a leading slot, the label sits straight in the button's own RowScope.
            label()
        } else {
            Row {
                // The fixed box caps whatever the slot draws at 20dp square, so the slot cannot
                // change the row's height beyond that.
                Box(Modifier.size(20.dp)) {
                    content()
                }
                Spacer(Modifier.width(4.dp))
                label()
            }
        }
    }

    // Filled form; when disabled it switches to AppColors.disabledBackground.
    if (colors is ButtonColors.PrimaryButtonColors) {
        Button(
            onClick = onDismiss,
            modifier = modifier.then(style.modifier()),
            enabled = enabled,
            elevation = ButtonDefaults.elevation(),
            shape = RoundedCornerShape(24),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = background,
                contentColor = contentColorFor(background),
                disabledBackgroundColor = AppColors.disabledBackground,
                disabledContentColor = disabledColor,
            ),
            content = buttonContent,
        )
    } else if (colors is ButtonColors.ActionButtonColors) {
        // The border only shows while the button is disabled.
        val border = borderStroke(AppColors.disabledBackground, if (enabled) 0.dp else 1.dp)
        // Disabled, this form turns white and gets the 1dp border, so it reads as outlined;
        // enabled, the border width drops to 0dp.
        Button(
            onClick = onDismiss,
            modifier = modifier.then(style.modifier()),
            enabled = enabled,
            elevation = ButtonDefaults.elevation(),
            shape = RoundedCornerShape(24),
            border = border,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = background,
                contentColor = contentColorFor(background),
                disabledBackgroundColor = Color.White,
                disabledContentColor = disabledColor,
            ),
            content = buttonContent,
        )
    } else if (colors is ButtonColors.ButtonVariantColors) {
        // Text-only form with a transparent background, no elevation and no border, whose content
        // colour comes straight from colors.contentColor().
        TextButton(
            onClick = onDismiss,
            modifier = modifier.then(style.modifier()),
            enabled = enabled,
            colors = ButtonDefaults.textButtonColors(
                backgroundColor = Color.Transparent,
                contentColor = colors.contentColor().invoke(),
                disabledContentColor = disabledColor,
            ),
            content = buttonContent,
        )
    }
}
