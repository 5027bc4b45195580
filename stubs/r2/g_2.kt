// Stand-in for Compose's ComposeUiNode under its shortened name: the real androidx.compose.ui.node.ComposeUiNode (published-internal); ComposeUiNodes holds its companion's constructor and setters.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PROPERTY_TYPE")
package r2

import androidx.compose.ui.node.ComposeUiNode

typealias g_2 = ComposeUiNode

/** ComposeUiNode.Companion (g_2.a_2 in the shortened code), whose type callers cannot name. */
object ComposeUiNodes {
    @JvmField val b_4 = ComposeUiNode.Constructor
    @JvmField val d_3 = ComposeUiNode.SetDensity
    @JvmField val e_4 = ComposeUiNode.SetMeasurePolicy
    @JvmField val f = ComposeUiNode.SetLayoutDirection
    @JvmField val g = ComposeUiNode.SetViewConfiguration
}
