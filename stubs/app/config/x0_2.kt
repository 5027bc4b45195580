// Stand-in for Compose Foundation's KeyboardOptions under its shortened name: the real androidx.compose.foundation.text.KeyboardOptions; e is its Default.
package app.config

import androidx.compose.foundation.text.KeyboardOptions

typealias x0_2 = KeyboardOptions

val KeyboardOptions.Companion.e: KeyboardOptions get() = Default
