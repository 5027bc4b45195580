// Stand-in under a shortened name for a coroutine scope over a given context (what CoroutineScope(context) builds).
package kotlinx.coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class f_2(override val coroutineContext: CoroutineContext) : CoroutineScope
