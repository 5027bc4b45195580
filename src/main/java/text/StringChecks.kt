package text

object StringChecks {
    /** True when the text has a character other than white space. */
    @JvmStatic
    fun isNotBlank(text: CharSequence?): Boolean = !text.isNullOrBlank()
}

/** True when the text starts with the prefix; false for no text. */
fun matchesPrefix(text: String?, prefix: String, ignoreCase: Boolean): Boolean = text?.startsWith(prefix, ignoreCase) == true
