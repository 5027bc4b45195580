package designsystem

import androidx.compose.runtime.Composable
import app.bottomsheet.SheetNavIcon
import app.bottomsheet.TopAppBar

/** The icon at the start of a navigation top bar (back arrow or close). */
typealias NavigationIcon = SheetNavIcon

/** A top bar with only its navigation icon: the app's top bar without a title. */
@Composable
fun NavigationTopBar(navigationIcon: NavigationIcon? = null, onNavigationClick: () -> Unit = {}) =
    TopAppBar("", navigationIcon, onNavigationClick)
