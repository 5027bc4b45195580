// Stand-in for kotlin-reflect's KotlinBuiltIns under its shortened name (kotlin-reflect's internals are not on the class path): a = the built-ins module, which app.builtins' module setter sets once; l = that module; b = a built-in class's default type by its simple name, through app.builtins.BuiltInClassLookup; a_2 = the primitive types' maps app.builtins.ClassMappingFactory builds.
package app.builtins

open class k_2 {
    @JvmField
    var a: kl0.g0_2? = null

    fun l(): kl0.g0_2? = a

    /** The primitive types' maps: each primitive type to its array type, each primitive type's type to its array type, and back. */
    class a_2(
        val primitiveTypes: Map<l_2, app.types.m0_2>,
        val primitiveTypesToJvm: Map<app.types.m0_2, app.types.m0_2>,
        val jvmTypesToJava: Map<app.types.m0_2, app.types.m0_2>,
    )

    companion object {
        @JvmStatic
        fun b(builtIns: k_2, name: String): app.types.m0_2 =
            (BuiltInClassLookup(builtIns).invoke(gm0.f_2(name)) as hl0.e_2).defaultType()
    }
}
