// Stand-in for Compose Material's ScaffoldKt under its shortened name: the lowered Scaffold call handed on to androidx.compose.material.Scaffold.
package f1

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.DrawerDefaults
import androidx.compose.material.FabPosition
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.contentColorFor
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import l1.color
import l1.composable
import l1.compose
import l1.left

object k4_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(
        modifier: Modifier?, scaffoldState: ScaffoldState?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?,
        floatingActionButton: Any?, floatingActionButtonPosition: Int, isFloatingActionButtonDocked: Boolean,
        drawerContent: Any?, drawerGesturesEnabled: Boolean, drawerShape: Shape?, drawerElevation: Float,
        drawerBackgroundColor: Long, drawerContentColor: Long, drawerScrimColor: Long, backgroundColor: Long,
        contentColor: Long, content: Any, composer: Composer, changed: Int, changed1: Int, default: Int
    ) = composer.compose {
        val drawerBackground = if (default.left(12)) MaterialTheme.colors.surface else color(drawerBackgroundColor)
        val background = if (default.left(15)) MaterialTheme.colors.background else color(backgroundColor)
        // changed and changed1 go unread here, unlike in Compose's own lowered Scaffold, where
        // they carry the caller's knowledge of which arguments are unchanged.
        Scaffold(
            if (default.left(0)) Modifier else modifier!!,
            if (default.left(1)) rememberScaffoldState() else scaffoldState!!,
            if (default.left(2)) ({}) else composable(topBar!!),
            if (default.left(3)) ({}) else composable(bottomBar!!),
            if (default.left(4)) ({ SnackbarHost(it) }) else snackbarHost as @Composable (SnackbarHostState) -> Unit,
            if (default.left(5)) ({}) else composable(floatingActionButton!!),
            if (default.left(6)) FabPosition.End else if (floatingActionButtonPosition == 1) FabPosition.Center else FabPosition.End,
            if (default.left(7)) false else isFloatingActionButtonDocked,
            if (default.left(8)) null else drawerContent as (@Composable ColumnScope.() -> Unit)?,
            if (default.left(9)) true else drawerGesturesEnabled,
            if (default.left(10)) MaterialTheme.shapes.large else drawerShape!!,
            if (default.left(11)) DrawerDefaults.Elevation else drawerElevation.dp,
            drawerBackground,
            if (default.left(13)) contentColorFor(drawerBackground) else color(drawerContentColor),
            if (default.left(14)) DrawerDefaults.scrimColor else color(drawerScrimColor),
            background,
            if (default.left(16)) contentColorFor(background) else color(contentColor),
            content as @Composable (PaddingValues) -> Unit
        )
    }
}
