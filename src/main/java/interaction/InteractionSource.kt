package interaction

import kotlinx.coroutines.flow.SharedFlow

/**
 * Exposes the interactions of a component as a [SharedFlow].
 */
public interface InteractionSource {

  /**  A [SharedFlow] of [Interaction]s */
  public val interactions: SharedFlow<Interaction>
}
