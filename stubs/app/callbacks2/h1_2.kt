// Stand-in for Firebase In-App Messaging's ImpressionStorageClient under its shortened name (the library is not served): c is the cached impression list its reads answer with.
package app.callbacks2

import io.reactivex.rxjava3.core.Maybe

class h1_2 : q0_2.ImpressionStorage {
    @JvmField
    var c: Maybe<q0_2.ImpressionList> = Maybe.empty()

    override fun a(): Maybe<q0_2.ImpressionList> = c
}
