// Stand-in for Compose Material's ExposedDropdownMenuBoxScope under its shortened name: the real scope; its shortened member b hands on to ExposedDropdownMenu.
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
package f1

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import l1.compose
import l1.left

typealias i1_2 = ExposedDropdownMenuBoxScope

@OptIn(ExperimentalMaterialApi::class)
@Suppress("UNCHECKED_CAST")
fun ExposedDropdownMenuBoxScope.b(
    expanded: Boolean, onDismissRequest: () -> Unit, modifier: Modifier?, content: Any, composer: Composer,
    changed: Int, default: Int
) = composer.compose {
    ExposedDropdownMenu(
        expanded,
        onDismissRequest,
        if (default.left(2)) Modifier else modifier!!,
        content = content as @Composable ColumnScope.() -> Unit
    )
}
