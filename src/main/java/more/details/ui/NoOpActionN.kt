/*
 * Callback whose invoke is empty; the same instance is shared by all callers.
 */
package more.details.ui

public object NoOpActionN : () -> Unit {
    public override fun invoke() {
    }
}
