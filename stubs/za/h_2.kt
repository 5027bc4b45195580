// Stand-in for Compose's ScrollState under its shortened name: the real class; h is its Saver.
package za

import androidx.compose.foundation.ScrollState

typealias h_2 = ScrollState

val ScrollState.Companion.h get() = Saver
