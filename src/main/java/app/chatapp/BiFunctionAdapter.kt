package app.chatapp

import app.either2.Either
import io.reactivex.functions.BiFunction

// kind selects the result type that block is expected to return
class BiFunctionAdapter(val block: (Any, Any) -> Any?, val kind: Int) :
        BiFunction<Any, Any, Any?> {
    /**
     * Kind 0 expects an Either, and any other kind expects a Pair. A result of the wrong type
     * throws ClassCastException, and so does null (RxJava takes no null result).
     */
    override fun apply(resultsBF: Any, next: Any): Any = when (kind) {
        0 -> block(resultsBF, next) as Either<*, *>
        else -> block(resultsBF, next) as Pair<*, *>
    }
}
