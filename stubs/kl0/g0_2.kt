// Stand-in for kotlin-reflect's module descriptor implementation under its shortened name (kotlin-reflect's internals are not on the class path): the built-ins module setter keeps it and prints it; B = the package of that name.
package kl0

interface g0_2 {
    fun B(fqName: gm0.c_2): hl0.i0_2
}
