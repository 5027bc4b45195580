// Stand-in for Compose Material's FloatingActionButtonKt under its shortened name: the lowered ExtendedFloatingActionButton call handed on to the real one.
package f1

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.FloatingActionButtonElevation
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import l1.color
import l1.composable
import l1.compose
import l1.left

object y1_2 {
    @JvmStatic
    fun a(
        text: Any, onClick: () -> Unit, modifier: Modifier?, icon: Any?, interactionSource: MutableInteractionSource?,
        shape: Shape?, backgroundColor: Long, contentColor: Long, elevation: FloatingActionButtonElevation?,
        composer: Composer, changed: Int, default: Int
    ) = composer.compose {
        val background = if (default.left(6)) MaterialTheme.colors.secondary else color(backgroundColor)
        // The changed flags go unread here; Compose's own lowered ExtendedFloatingActionButton
        // reads them to learn which arguments the caller knows are unchanged.
        ExtendedFloatingActionButton(
            composable(text),
            onClick,
            if (default.left(2)) Modifier else modifier!!,
            if (default.left(3)) null else icon?.let { composable(it) },
            if (default.left(4)) remember { MutableInteractionSource() } else interactionSource!!,
            if (default.left(5)) MaterialTheme.shapes.small.copy(CornerSize(50)) else shape!!,
            background,
            if (default.left(7)) contentColorFor(background) else color(contentColor),
            if (default.left(8)) FloatingActionButtonDefaults.elevation() else elevation!!
        )
    }
}
