// Stand-in for Firebase's ComponentContainer under its shortened name: the real interface; d is setOf(Qualified).
package ze

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.Qualified

typealias r_2 = ComponentContainer

fun <T> ComponentContainer.d(qualified: Qualified<T>): Set<T> = setOf(qualified)
