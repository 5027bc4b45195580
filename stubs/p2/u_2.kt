// Stand-in for Compose's LayoutKt under its shortened name: hands on to the real materializerOf.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
package p2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode

object u_2 {
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    @JvmStatic
    fun a(modifier: Modifier): (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit =
        materializerOf(modifier) as (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit
}
