// Stand-in for Compose Foundation's LazyItemScope under its shortened name: the real androidx.compose.foundation.lazy.LazyItemScope.
package x0

typealias f_2 = androidx.compose.foundation.lazy.LazyItemScope
