package app.payload

import org.json.JSONObject
import serialization.OutputGenerator

/** Prints a payload as JSON: a reference as its "$ref" with its other attributes. */
class SolveZoTransactionQualifier(private val output: OutputGenerator) : PaymentAuthorization() {
    fun write(payload: Payload) = payload.accept(this)

    override fun visitReference(reference: Reference2) {
        output.write(JSONObject(reference.getAttributes()).put("\$ref", reference.referenceValue))
    }

    /** Collects the settings of a qualifier: the text rule its values must pass. */
    class Builder {
        @JvmField
        var rule: text.pattern.Rule? = null
    }
}
