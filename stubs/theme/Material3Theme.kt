// Stand-in for Material 3's colour scheme and typography under a shortened package: the real types, and their composition locals read through MaterialTheme (the locals are internal to the library).
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

typealias ColorScheme = androidx.compose.material3.ColorScheme

typealias Typography = androidx.compose.material3.Typography

object LocalColorScheme {
    val current: ColorScheme
        @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme
}

object LocalTypography {
    val current: Typography
        @Composable @ReadOnlyComposable get() = MaterialTheme.typography
}
