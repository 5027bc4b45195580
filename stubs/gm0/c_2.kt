// Stand-in for kotlin-reflect's FqName (a dotted package or class name) under its shortened name (kotlin-reflect's internals are not on the class path): c = the name one level below it; it prints as its dotted text.
package gm0

class c_2(private val fqName: String) {
    fun c(name: f_2): c_2 = c_2(fqName + "." + name.i())

    override fun toString(): String = fqName
}
