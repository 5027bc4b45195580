// Stand-in for Compose animation-core's AnimationSpec under a renamed name: the real androidx.compose.animation.core.AnimationSpec.
package r0

typealias DsrpProfileData<T> = androidx.compose.animation.core.AnimationSpec<T>
