// Stand-in for Compose's ComposableLambda under its shortened name: the real androidx.compose.runtime.internal.ComposableLambda.
package s1

typealias a_2 = androidx.compose.runtime.internal.ComposableLambda
