package deliveryaddress.ui

/**
 * True unless the text is null or empty; spaces count.
 */
object NonBlankStringPredicate : (String?) -> Boolean {
    override fun invoke(text: String?): Boolean =
        !text.isNullOrEmpty()
}
