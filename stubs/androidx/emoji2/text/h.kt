// Stand-in for Compose runtime-saveable's rememberSaveable under a shortened name: hands on to the real one.
package androidx.emoji2.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun <T : Any> h(vararg inputs: Any?, saver: Saver<T, out Any> = autoSaver(), key: String? = null, init: () -> T): T =
    rememberSaveable(*inputs, saver = saver, key = key, init = init)
