// Stand-in for a class R8 merged under this shortened name; its one user only builds it around an AppCompat delegate, so it keeps that delegate.
package l1

open class z2_2(val a: androidx.appcompat.app.b0_2) {
    companion object {
        /**
         * Its one user (ValueMapper kind 6, which no caller creates) hands it a message; which library member this
         * was is not known, so it throws the message as Compose's runtime-error helper does.
         */
        @JvmStatic
        fun b(message: String): Nothing = throw IllegalStateException(message)
    }
}
