// Stand-in for Firebase's ComponentFactory under its shortened name: d is its create, and create hands on to d.
package ze

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory

interface e_2<T> : ComponentFactory<T> {
    fun d(container: ComponentContainer): T

    override fun create(container: ComponentContainer): T = d(container)
}
