// Stand-in for kotlin-reflect's KotlinType under its shortened name (kotlin-reflect's internals are not on the class path): M0 = its type constructor.
package app.types

interface e0_2 {
    fun M0(): Constructor

    /** A type constructor: c = the declaration it stands for, d = the direct supertypes. */
    interface Constructor {
        fun c(): Declaration?

        fun d(): Collection<e0_2>
    }

    /** A declaration: a = the original one. */
    interface Declaration {
        fun a(): Any?
    }
}
