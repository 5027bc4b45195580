package components

import androidx.compose.runtime.Composable
import app.bottomsheet.TopAppBar

/** The screen's title bar with its navigation icon: the sheet header under this name. */
typealias ToolbarIcon = app.bottomsheet.SheetNavIcon

@Composable
fun Toolbar(title: String, icon: ToolbarIcon, onNavigationClick: () -> Unit) = TopAppBar(title, icon, onNavigationClick)
