package designsystem

import androidx.compose.runtime.Composable
import app.bottomsheet.TopAppBar

/** A top bar with only its navigation icon: the app's top bar without a title. */
@Composable
fun NavigationTopBar(navigationIcon: NavigationIcon? = null, onNavigationClick: () -> Unit = {}) =
    TopAppBar("", navigationIcon, onNavigationClick)
