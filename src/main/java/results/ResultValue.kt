package results

/** The value a finished task hands back. */
interface ResultValue
