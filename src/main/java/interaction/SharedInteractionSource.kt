package interaction

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * A [MutableInteractionSource] backed by a [MutableSharedFlow].
 */
public class SharedInteractionSource : MutableInteractionSource {

  // Buffers up to 16 emissions without suspending, then drops the oldest
  val mutableInteractions = MutableSharedFlow<Interaction>(
    replay = 0,
    extraBufferCapacity = 16,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )

  /**
   * Typed as SharedFlow so InteractionSource users see no emit methods. With replay 0, late
   * collectors miss earlier interactions.
   */
  override val interactions: SharedFlow<Interaction>
    get() = mutableInteractions

  /**
   * With DROP_OLDEST this always returns true; a full buffer drops its oldest entry.
   */
  override fun tryEmit(interaction: Interaction): Boolean {
    return mutableInteractions.tryEmit(interaction)
  }

  override suspend fun emit(interaction: Interaction) {
    mutableInteractions.emit(interaction)
  }
}
