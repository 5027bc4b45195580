// Stand-in for a class R8 merged under this shortened name; its one user only holds a nullable reference to it.
package n5

open class o0_2
