package disjunction

/** The value itself, as a mapping step that changes nothing. */
fun <T> identity(value: T): T = value
