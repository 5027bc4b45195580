package locale.support

/** A locale as its BCP 47 language tag. */
internal interface LanguageTag {
    fun getLanguageTag(): String
}
