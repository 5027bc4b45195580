package app.session

import app.payload.Payload

/** Hands a payload on to where it goes. */
fun interface Dispatcher {
    fun dispatch(payload: Payload)
}
