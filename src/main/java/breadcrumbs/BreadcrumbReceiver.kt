package breadcrumbs

import android.os.Bundle
import org.json.JSONObject

/** Hands each analytics event on to [handler] as a breadcrumb: the event's name and parameters as JSON. */
class BreadcrumbReceiver {
    var handler: ((String) -> Unit)? = null

    fun onEvent(name: String, params: Bundle) {
        val parameters = JSONObject()
        for (key in params.keySet()) parameters.put(key, params.get(key))
        handler?.invoke(JSONObject().put("name", name).put("parameters", parameters).toString())
    }
}
