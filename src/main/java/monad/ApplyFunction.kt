/*
 * Binds the first computation on t, passing each bound value with u to the second's apply.
 */
package monad

class ApplyFunction(private val first: Computation<Any, Any, Any, Any>, private val second: Computation<Any, Any, Any, Any>) : 
(Any, Any) -> Any {

    override fun invoke(t: Any, u: Any): Any {
        return first.bind({ ts ->
            second.apply(ts, u)
        }
            , t)

    }

}
