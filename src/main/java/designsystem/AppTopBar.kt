package designsystem

import androidx.compose.runtime.Composable
import app.bottomsheet.SheetNavIcon
import app.bottomsheet.TopAppBar

/** The icon at the start of a top bar. */
typealias AppIcon = SheetNavIcon

/** The app's top bar under the design system's name and parameter names. */
@Composable
fun AppTopBar(title: String = "", navigationIcon: AppIcon? = null, onNavigationClick: () -> Unit = {}) =
    TopAppBar(title, navigationIcon, onNavigationClick)
