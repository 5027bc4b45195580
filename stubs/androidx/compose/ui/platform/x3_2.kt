// Stand-in for Compose UI's ViewConfiguration under its shortened name: the real androidx.compose.ui.platform.ViewConfiguration.
package androidx.compose.ui.platform

typealias x3_2 = ViewConfiguration
