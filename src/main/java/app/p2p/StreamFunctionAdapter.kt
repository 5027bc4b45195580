package app.p2p

import java.util.function.Function
import java.util.stream.Stream

public class StreamFunctionAdapter(@JvmField val function: (Any?) -> Stream<*>, @JvmField val kind: Int) :
    Function<Any?, Stream<*>> {

    /**
     * Applies this function to the given argument.
     *
     * @param t the function argument
     * @return the function result
     */
    override fun apply(t: Any?): Stream<*> {
        // Every kind takes the same branch, so kind never changes the result.
        when(kind) {
            else -> {
                return function(t)
            }
        }
    }
}
