package app.text

/** A card number as typed or masked ("5123 45** **** 1234"), without its spaces. */
fun String.normalizeCardNumber(): String = filterNot { it.isWhitespace() }
