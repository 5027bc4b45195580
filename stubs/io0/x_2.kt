// Stand-in for a JSON-schema keyword check under its shortened name: d checks a value against a schema (app.payload.Payload).
package io0

import app.payload.Payload

interface x_2 {
    fun d(any: Any?, video: Payload)
}
