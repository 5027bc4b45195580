package app.progress

import org.json.JSONObject

/** A Graph API response: [a] is its JSON object, [d] the request error (null on success). */
class s_2(@JvmField val a: JSONObject?, @JvmField val d: Any?)
