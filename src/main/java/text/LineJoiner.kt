package text

/** Joins lines with a fixed separator. */
class LineJoiner(private val separator: String) {
    fun join(lines: Iterable<*>): String = lines.joinToString(separator)
}
