/*
 * Vector-compat Lokalise resources that expand [%key_name:...%] tokens in every text and string
 * they return. Text getters pass the base value through replaceText, whose lookup calls
 * getText(key), so a value pulled in by a token is itself expanded. String getters use
 * CompatLookup, which tries getString(key) and then the string resource of that name. Formatted
 * getters fetch the already expanded string and only then apply the arguments in the configuration
 * locale.
 */
package app.localize

import android.content.Context
import android.content.res.Resources
import co.lokalise.android.sdk.LokaliseResourcesVectorCompat

class CompatReplacingResources(
    context: Context,
    superResources: Resources,
    replacer: KeyNameReplacer,
    idResolver: CachedIdResolver
) : LokaliseResourcesVectorCompat(context, superResources) {

    private val replacer: Replacer = replacer
    internal val idResolver: ResourceIdResolver = idResolver

    /**
     * A null input gives an empty string, so every getText override here returns non-null text.
     */
    fun replaceText(text: CharSequence?): String {
        return text?.let {
            replacer.replaceTokens(it) { key -> getText(key) }
        } ?: ""
    }

    override fun getString(id: Int): String {
        val string = super.getString(id)

        return replacer.replaceTokensInString(string, CompatLookup(this))
    }

    override fun getText(id: Int): CharSequence {
        val text = super.getText(id)

        return replaceText(text)
    }

    override fun getText(key: String?): CharSequence {
        val text = super.getText(key)

        return replaceText(text)
    }

    override fun getString(key: String?): String? {
        val string = super.getString(key)

        // A null from the base stays null, which lets CompatLookup fall back to the string
        // resource of that name.
        return string?.let { replacer.replaceTokensInString(string, CompatLookup(this)) }
    }

    override fun getText(id: Int, def: CharSequence?): CharSequence {
        val text = super.getText(id, def)

        return replaceText(text)
    }

    override fun getText(key: String?, def: CharSequence?): CharSequence {
        val text = super.getText(key, def)

        return replaceText(text)
    }

    /**
     * Expansion runs before formatting, so text brought in by a token can also hold format
     * specifiers that consume formatArgs.
     */
    override fun getString(id: Int, vararg formatArgs: Any): String {
        return String.format(configuration.locale, getString(id), *formatArgs)
    }

    override fun getString(key: String?, vararg formatArgs: Any): String? {
        val string = getString(key)

        return string?.let { String.format(configuration.locale, string, *formatArgs) }
    }
}
