// Stand-in for Compose's EffectsKt under its shortened name: c hands on to the real LaunchedEffect(key1, key2, block).
package l1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope

object v0_2 {
    @JvmStatic
    fun c(key1: Any?, key2: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer) =
        composer.compose { LaunchedEffect(key1, key2, block) }
}
