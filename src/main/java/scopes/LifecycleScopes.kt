package scopes

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/** The coroutine scope tied to a lifecycle owner (cancelled when it is destroyed). */
object LifecycleScopes {
    fun of(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}
