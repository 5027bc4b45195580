/*
 * Consumer of a StateViewPlaceholder that ignores its argument and returns.
 */
package daldalix

object NoOpStateConsumer : Function1<StateViewPlaceholder, Unit> {
    override fun invoke(p1: StateViewPlaceholder) {
    }
}
