package datastore

import result.GenericError2

/**
 * Keeps the Throwable inside GenericError2 so the cause is not lost.
 */
val WrapError: (Throwable) -> w6.a_2<GenericError2, Nothing> = {
    w6.a_2.a_3(GenericError2(it))
}
