// Stand-in for Firebase's Qualified under its shortened name: a is Qualified.unqualified.
package ze

import com.google.firebase.components.Qualified

object q_2 {
    @JvmStatic
    fun <T> a(type: Class<T>): Qualified<T> = Qualified.unqualified(type)
}
