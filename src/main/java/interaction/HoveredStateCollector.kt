/*
 * Derives a hovered flag from an interaction stream. Each HoverEnter joins a list, a HoverExit
 * removes the enter it wraps, and hoverState is true while any entry remains.
 */
package interaction

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class HoveredStateCollector(
  val interactionSource: InteractionSource,
  val hoverState: MutableState<Boolean>
) {

  class HoverCollector(
    val hoverInteractions: MutableList<HoverEnter>,
    val hoverState: MutableState<Boolean>
  ) : FlowCollector<Interaction> {

    override suspend fun emit(value: Interaction) {
      if (value is HoverEnter) {
        hoverInteractions.add(value)
      } else if (value is HoverExit) {
        hoverInteractions.remove(value.enter)
      }

      hoverState.value = hoverInteractions.isNotEmpty()
    }
  }

  suspend fun collect() {
    // A fresh list is created for each collect call, so earlier hover entries are not carried
    // over.
    val hoverInteractions = mutableListOf<HoverEnter>()
    interactionSource.interactions.collect(HoverCollector(hoverInteractions, hoverState))
  }
}
