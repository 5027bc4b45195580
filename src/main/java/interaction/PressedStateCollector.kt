/*
 * Derives a pressed flag from an interaction stream. Each Press joins a list, a PressRelease or
 * PressCancel removes the Press it wraps, and pressState is true while any Press remains.
 */
package interaction

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class PressedStateCollector(
  val interactionSource: InteractionSource,
  val pressState: MutableState<Boolean>
) {

  class PressCollector(
    val pressInteractions: MutableList<Press>,
    val pressState: MutableState<Boolean>
  ) : FlowCollector<Interaction> {

    override suspend fun emit(value: Interaction) {
      if (value is Press) {
        pressInteractions.add(value)
      } else if (value is PressRelease) {
        // Release and cancel are handled alike; a press that is not in the list leaves it
        // unchanged.
        pressInteractions.remove(value.press)
      } else if (value is PressCancel) {
        pressInteractions.remove(value.press)
      }

      pressState.value = pressInteractions.isNotEmpty()
    }
  }

  suspend fun collect() {
    val pressInteractions = mutableListOf<Press>()
    interactionSource.interactions.collect(PressCollector(pressInteractions, pressState))
  }
}
