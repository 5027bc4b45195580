// Stand-in for kotlin-reflect's ClassDescriptor under its shortened name (kotlin-reflect's internals are not on the class path): k = its type constructor, whose d lists the direct supertypes; defaultType = its default type (what app.builtins.k_2.b gives).
package hl0

interface e_2 : i_2 {
    fun k(): app.types.e0_2.Constructor

    fun defaultType(): app.types.m0_2
}
