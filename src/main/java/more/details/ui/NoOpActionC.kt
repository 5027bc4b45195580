/*
 * Callback that does nothing when invoked, for slots needing () -> Unit.
 */
package more.details.ui

public object NoOpActionC : () -> Unit {
    public override fun invoke() {
    }
}
