/*
 * Derives a focused flag from an interaction stream. Each Focus joins a list, an Unfocus removes
 * the Focus it wraps, and focusState is true while any Focus remains.
 */
package interaction

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class FocusedStateCollector(
  val interactionSource: InteractionSource,
  val focusState: MutableState<Boolean>
) {

  class FocusCollector(
    val focusInteractions: MutableList<Focus>,
    val focusState: MutableState<Boolean>
  ) : FlowCollector<Interaction> {

    override suspend fun emit(value: Interaction) {
      if (value is Focus) {
        focusInteractions.add(value)
      } else if (value is Unfocus) {
        // Example: Focus A, then Focus B, then Unfocus(A) leaves [B], so the state stays true.
        focusInteractions.remove(value.focus)
      }

      focusState.value = focusInteractions.isNotEmpty()
    }
  }

  suspend fun collect() {
    val focusInteractions = mutableListOf<Focus>()
    interactionSource.interactions.collect(FocusCollector(focusInteractions, focusState))
  }
}
