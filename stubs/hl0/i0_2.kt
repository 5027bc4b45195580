// Stand-in for kotlin-reflect's PackageViewDescriptor under its shortened name (kotlin-reflect's internals are not on the class path): p = its member scope.
package hl0

interface i0_2 {
    fun p(): Scope

    /** A member scope: e = the classifier of that name, or null. */
    interface Scope {
        fun e(name: gm0.f_2, location: pl0.c_2): h_2?
    }
}
