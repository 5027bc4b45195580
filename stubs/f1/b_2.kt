// Stand-in for Compose Material's MenuKt under its shortened name: the lowered DropdownMenuItem call handed on to androidx.compose.material.DropdownMenuItem.
package f1

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import l1.compose
import l1.left

object b_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun b(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, contentPadding: PaddingValues?,
        interactionSource: MutableInteractionSource?, content: Any, composer: Composer, changed: Int, default: Int
    ) = composer.compose {
        // changed is ignored, so the skipping of unchanged calls that Compose does with these
        // flags never happens in this stub.
        DropdownMenuItem(
            onClick,
            if (default.left(1)) Modifier else modifier!!,
            if (default.left(2)) true else enabled,
            if (default.left(3)) MenuDefaults.DropdownMenuItemContentPadding else contentPadding!!,
            if (default.left(4)) remember { MutableInteractionSource() } else interactionSource!!,
            content as @Composable RowScope.() -> Unit
        )
    }
}
