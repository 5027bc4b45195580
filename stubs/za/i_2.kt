// Stand-in for the initializer rememberScrollState hands to rememberSaveable, under its shortened name: a new ScrollState at the initial position.
package za

import androidx.compose.foundation.ScrollState

class i_2(private val initial: Int) : () -> ScrollState {
    override fun invoke() = ScrollState(initial)
}
