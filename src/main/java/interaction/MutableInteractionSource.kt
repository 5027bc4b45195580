/*
 * Interaction source that also accepts new interactions, either suspending or immediately.
 */
package interaction

public interface MutableInteractionSource : InteractionSource {

  public fun tryEmit(interaction:Interaction):Boolean
  public suspend fun emit(interaction:Interaction)
}
