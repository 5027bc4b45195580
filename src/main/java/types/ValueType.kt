package types

/** An error code and message posted on the event bus, with the kind of value they describe. */
class ValueType(val code: String, val message: String?, val kind: Int)
