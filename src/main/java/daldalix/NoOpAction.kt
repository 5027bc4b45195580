/*
 * Parameterless action whose invoke body is empty and returns Unit.
 */
package daldalix

object NoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
