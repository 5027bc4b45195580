package naming

/**
 * The name of a declaration.
 */
data class Name(val identifier: String)
