// Stand-in for Compose's AnimationVector1D under its shortened name: the real class; a is its value.
package r0

import androidx.compose.animation.core.AnimationVector1D

typealias m_2 = AnimationVector1D

val AnimationVector1D.a: Float get() = value
