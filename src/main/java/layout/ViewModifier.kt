package layout

/** Compose's Modifier under the name the lowered composable calls use. */
typealias ViewModifier = androidx.compose.ui.Modifier
