// Stand-in for Compose Foundation's MutableInteractionSourceImpl under its shortened name: a new real MutableInteractionSource.
package v0

import androidx.compose.foundation.interaction.MutableInteractionSource

fun m_2(): MutableInteractionSource = MutableInteractionSource()
