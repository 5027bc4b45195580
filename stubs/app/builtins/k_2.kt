// Stand-in for kotlin-reflect's KotlinBuiltIns under its shortened name (kotlin-reflect's internals are not on the class path): a = the built-ins module, which app.builtins' module setter sets once.
package app.builtins

open class k_2 {
    @JvmField
    var a: kl0.g0_2? = null
}
