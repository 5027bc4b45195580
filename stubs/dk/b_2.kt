// Stand-in for a library interface under its shortened name whose real type the callers do not show: two yes/no questions about an ek.e_2.
package dk

interface b_2 {
    fun a(value: ek.e_2): Boolean
    fun b(value: ek.e_2): Boolean
}
