// Stand-in for the Facebook SDK's feature extractor under another name (SDK not on the class path): its rules come with the on-device model, which the mtml stand-ins do not have, so there are no features.
package alvotia

import org.json.JSONObject

object PredictionFeatures {
    /** The dense features of a view for the model; null, as no feature rules are loaded. */
    fun extractFeatures(appName: String, viewData: JSONObject): FloatArray? = null

    /** The SDK's text feature: app name | key, text, lower-cased. */
    fun buildText(text: String, key: String?, appName: String): String = "$appName | $key, $text".lowercase()
}
