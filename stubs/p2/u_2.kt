// Stand-in for Compose's LayoutKt under its shortened name: hands on to the real materializer that also hands
// the composition locals to the node (the lowered layouts set no local map of their own).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
package p2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOfWithCompositionLocalInjection
import androidx.compose.ui.node.ComposeUiNode

object u_2 {
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    @JvmStatic
    fun a(modifier: Modifier): (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit {
        // The materializer is a composable lambda of every arity: a cast to a 3-argument function fails
        // Kotlin's arity check (it reads the lambda as 2-argument), so it is called through its own interface.
        val content = materializerOfWithCompositionLocalInjection(modifier) as androidx.compose.runtime.internal.ComposableLambda
        return { updater, composer, changed -> content.invoke(updater, composer, changed) }
    }
}
