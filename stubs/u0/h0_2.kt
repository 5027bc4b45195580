// Stand-in for Compose Foundation's Orientation under its shortened name: the real androidx.compose.foundation.gestures.Orientation.
package u0

typealias h0_2 = androidx.compose.foundation.gestures.Orientation
