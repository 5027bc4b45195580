package app.state2

/**
 * Routes each event to its own callback; a null callback or an a_2 event does nothing.
 */
class StateDispatcher(
    val onPrimary: ((e7.c_2.b_2.c_3) -> Unit)?,
    val onSecondary: ((e7.c_2.b_2.d) -> Unit)?,
    val onTertiary: ((e7.c_2.b_2.b_3) -> Unit)?
) : Function1<e7.c_2.b_2, Unit> {
    override fun invoke(event: e7.c_2.b_2) {
        when (event) {
            is e7.c_2.b_2.c_3 -> onPrimary?.invoke(event)
            is e7.c_2.b_2.d -> onSecondary?.invoke(event)
            is e7.c_2.b_2.b_3 -> onTertiary?.invoke(event)
            is e7.c_2.b_2.a_2 -> {}
        }
    }
}
