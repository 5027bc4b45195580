// Stand-in for kotlin-reflect's JVM built-ins customizer under its shortened name (kotlin-reflect's internals are not on the class path): f maps a class to its Java analogue, or null.
package gl0

interface k_2 {
    fun f(descriptor: hl0.e_2): Any?
}
