// Stand-in for a class R8 merged under this shortened name; its one user only builds it around an AppCompat delegate, so it keeps that delegate.
package l1

open class z2_2(val a: androidx.appcompat.app.b0_2)
