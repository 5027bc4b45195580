package composition

/** The Compose composer that lowered composable calls take. */
typealias ComposeContext = androidx.compose.runtime.Composer
