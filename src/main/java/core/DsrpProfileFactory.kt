package core

import crypto.AuthorizePaymentState

/** Factory names the merged runtime helpers implement. */
class DsrpProfileFactory {
    /** Creates a component from the container it is given. */
    fun interface Callback {
        fun create(state: AuthorizePaymentState): Any?
    }
}
