/*
 * When invoked, builds a fresh xj0.d and passes it to source.H, then passes that object's a field
 * to container.a. The order matters because a is read only after H has run. The subscription
 * argument is never used.
 */
package app.reactive2

import app.either2.Either

public class ConnectToContainer(
    source: oj0.o0_2<Either<Any?, Any?>>,
    private val container: jj0.b_2,
) : (wo0.c_2) -> Unit {

    private val source: hj0.a_2<Either<Any?, Any?>> = source

    override fun invoke(subscription: wo0.c_2) {
        val consumer = xj0.d()
        source.H(consumer)
        container.a(consumer.a)
    }
}
