// Stand-in for Compose animation-core's AnimationVector under a renamed name: the real androidx.compose.animation.core.AnimationVector.
package r0

typealias CommonProfileData = androidx.compose.animation.core.AnimationVector
