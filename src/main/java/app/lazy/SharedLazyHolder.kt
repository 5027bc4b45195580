/*
 * Holds a static composition local typed Nothing?, so the only value it can ever carry is null.
 * NullProvider is the default factory and returns that null when no provider is present.
 */
package app.lazy

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

class SharedLazyHolder {

    companion object {
        /**
         * Shared instance whose default value is null.
         */
        @JvmField
        val lazyInstance: ProvidableCompositionLocal<Nothing?> = staticCompositionLocalOf(NullProvider)

        object NullProvider : () -> Nothing? {
            override fun invoke(): Nothing? = null
        }
    }

}
