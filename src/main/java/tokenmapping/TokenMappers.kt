package tokenmapping

import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/** Mappers of the device's push token. */
object TokenMappers {
    /** The token as an Optional, empty when it is null. */
    @JvmField
    val toOptional: Function<String, Optional<String>> = Function { Optional.ofNullable(it) }
}
