/*
 * Runs the stored action each time it is invoked and ignores the subscription argument.
 */
package app.reactive2

public class ActionConsumer(private val action: () -> Unit) : (wo0.c_2) -> Unit {
    override fun invoke(subscription: wo0.c_2) {
        action()
    }
}
