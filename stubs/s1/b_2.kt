// Stand-in for Compose's ComposableLambdaKt under its shortened name: hands on to the real composableLambda / composableLambdaInstance.
package s1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object b_2 {
    /** composableLambda: remembered in the composition under key. */
    @JvmStatic
    fun b(composer: Composer, key: Int, tracked: Boolean, block: Any): ComposableLambda =
        composableLambda(composer, key, tracked, block)

    /** composableLambdaInstance: a lambda made outside composition (singletons). */
    @JvmStatic
    fun c(key: Int, block: Any, tracked: Boolean): ComposableLambda =
        composableLambdaInstance(key, tracked, block)
}
