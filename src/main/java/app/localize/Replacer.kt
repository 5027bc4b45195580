/*
 * Contract for expanding key tokens, with one variant for text lookups and one for string lookups.
 */
package app.localize

interface Replacer {
    fun replaceTokens(input: CharSequence, lookup: (key: String?) -> CharSequence?): String
    fun replaceTokensInString(input: String, lookup: (key: String?) -> String?): String
}
