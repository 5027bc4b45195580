// Stand-in for Compose Foundation's LazyListScope under its shortened name: the real LazyListScope; its shortened items calls take lowered item content.
package x0

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

typealias p0_2 = LazyListScope

/** items(count, key, contentType, itemContent). */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.a(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: Any) =
    items(count, key, contentType, itemContent as @Composable LazyItemScope.(Int) -> Unit)

/** items(count, key) with the default content type; bit 1 of default leaves key out. */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.e(count: Int, key: ((Int) -> Any)?, itemContent: Any, default: Int) =
    items(count, if (default and 2 != 0) null else key, itemContent = itemContent as @Composable LazyItemScope.(Int) -> Unit)
