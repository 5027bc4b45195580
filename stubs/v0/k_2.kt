// Stand-in for Compose Foundation's MutableInteractionSource under its shortened name: the real androidx.compose.foundation.interaction.MutableInteractionSource.
package v0

typealias k_2 = androidx.compose.foundation.interaction.MutableInteractionSource
