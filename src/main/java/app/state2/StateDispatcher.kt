/*
 * Routes each image painter state change to the callback matching its kind. A null callback, or
 * the Empty state, makes the event a no-op.
 */
package app.state2

class StateDispatcher(
    val onPrimary: ((coil.compose.AsyncImagePainter.State.Loading) -> Unit)?,
    val onSecondary: ((coil.compose.AsyncImagePainter.State.Success) -> Unit)?,
    val onTertiary: ((coil.compose.AsyncImagePainter.State.Error) -> Unit)?
) : Function1<coil.compose.AsyncImagePainter.State, Unit> {
    /**
     * The when covers Loading, Success, Error and Empty. A missing callback means that state is
     * silently dropped.
     */
    override fun invoke(event: coil.compose.AsyncImagePainter.State) {
        when (event) {
            is coil.compose.AsyncImagePainter.State.Loading -> onPrimary?.invoke(event)
            is coil.compose.AsyncImagePainter.State.Success -> onSecondary?.invoke(event)
            is coil.compose.AsyncImagePainter.State.Error -> onTertiary?.invoke(event)
            is coil.compose.AsyncImagePainter.State.Empty -> {}
        }
    }
}
