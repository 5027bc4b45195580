/*
 * Implemented by types that hand out their jj0.b_2 instance when asked.
 */
package app.reactive2

public interface DisposableContainerOwner {

    public fun getDisposableContainer(): jj0.b_2
}
