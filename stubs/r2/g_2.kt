// Stand-in for Compose's ComposeUiNode under its shortened name: the real androidx.compose.ui.node.ComposeUiNode.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
package r2

typealias g_2 = androidx.compose.ui.node.ComposeUiNode
