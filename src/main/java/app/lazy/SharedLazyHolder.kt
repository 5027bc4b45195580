package app.lazy

import l1.b3_2
import l1.l0_2

class SharedLazyHolder {

    companion object {
        /**
         * Shared instance whose default value is null.
         */
        @JvmField
        val lazyInstance: b3_2<Nothing?> = l0_2.c(NullProvider)

        /**
         * Always returns null; it is the initializer passed when building lazyInstance.
         */
        object NullProvider : () -> Nothing? {
            override fun invoke(): Nothing? = null
        }
    }

}
