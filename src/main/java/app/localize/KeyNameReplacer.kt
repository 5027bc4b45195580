/*
 * Expands key tokens by matching LocalizationFactory.keyPattern and putting the lookup's result in
 * place of each match; both methods share one routine because a String is a CharSequence.
 */
package app.localize

class KeyNameReplacer : Replacer {
    override fun replaceTokens(input: CharSequence, lookup: (key: String?) -> CharSequence?): String {
        return replaceKeys(input, lookup)
    }

    override fun replaceTokensInString(input: String, lookup: (key: String?) -> String?): String {
        return replaceKeys(input, lookup)
    }

    companion object {
        private fun replaceKeys(input: CharSequence, lookup: (key: String?) -> CharSequence?): String {
            return LocalizationFactory.keyPattern.replace(input) { match ->
                val key = match.groups[1]?.value
                // A null lookup removes the token, e.g. "Hi [%key_name:x%]!" becomes "Hi !".
                lookup(key) ?: ""
            }
        }
    }
}
