/*
 * Wraps a LanguageTag so that equality, hashing and toString all use the tag string. For example,
 * two wrappers that both report "en-US" are equal and hash the same.
 */
package locale.support

internal class LocaleWrapper(private val tag: LanguageTag) {

    override fun hashCode() = tag.getLanguageTag().hashCode()

    override fun equals(other: Any?) = other !== null
        && other is LocaleWrapper
        && (this === other || this.tag.getLanguageTag() == other.tag.getLanguageTag())

    override fun toString(): String = tag.getLanguageTag()
}
