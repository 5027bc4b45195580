// Stand-in for kotlin-reflect's Name (a simple declaration name) under its shortened name (kotlin-reflect's internals are not on the class path): its users pass it on or cast to it; i = its text, which it also prints as.
package gm0

class f_2(private val name: String) {
    fun i(): String = name

    override fun toString(): String = name
}
