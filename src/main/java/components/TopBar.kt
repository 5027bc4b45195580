package components

import androidx.compose.runtime.Composable
import app.bottomsheet.TopAppBar

/** A title-less top bar with only its navigation icon. */
typealias TopBarIcon = app.bottomsheet.SheetNavIcon

@Composable
fun TopBar(icon: TopBarIcon, onClick: () -> Unit) = TopAppBar(navIcon = icon, onNavClick = onClick)
