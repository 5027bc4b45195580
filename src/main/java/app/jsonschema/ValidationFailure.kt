package app.jsonschema

import app.payload.Payload
import org.everit.json.schema.ValidationException

// A payload that failed a schema keyword: the message, the keyword and where in the schema it failed.
class ValidationFailure(val payload: Payload, message: String, val failedKeyword: String, val location: String?) :
    ValidationException(message)
