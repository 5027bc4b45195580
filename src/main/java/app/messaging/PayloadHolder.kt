/*
 * Wraps three untyped values, zVector, yVector and xValue, with a variant code naming the
 * constructor that filled them: 0 for a list of result items, 2 for two JSON objects and a batch
 * context, 3 for a list, SDK config and identifier handler, 4 for three strings. Callers must
 * check variant before casting a field, and toString depends on it as well.
 */
package app.messaging

import app.analytics.BatchContext
import identifiers.KeyRolloverHandler
import results.ResultItem
import sdk.SdkConfig

/**
 * Holds up to three values whose meaning depends on the constructor used.
 * The three-string form prints itself as a notification text.
 */
class PayloadHolder {

    val zVector: Any?
    val yVector: Any?
    val xValue: Any?
    val variant: Int

    constructor(items: List<ResultItem>) {
        variant = 0
        // Both lists are presized to items.size and filled in the same order, so index i of
        // zVector and yVector describes items[i]; each item's data.label must be a List, or the
        // cast throws ClassCastException.
        zVector = ArrayList<Any?>(items.size)
        yVector = ArrayList<Any?>(items.size)
        xValue = items

        // Collect the label attributes and the id of each item.
        items.indices.forEach { index ->
            (zVector as MutableList<Any?>).add(ItemAttributes(items[index].data.label as List<*>))
            (yVector as MutableList<Any?>).add(items[index].analyticsValues.getId())
        }
    }

    constructor(deviceInfo: org.json.JSONObject, batchContext: BatchContext?, queryParams: org.json.JSONObject) {
        variant = 2
        zVector = deviceInfo
        yVector = batchContext
        xValue = queryParams
    }

    constructor(list: List<*>?, sdkConfig: SdkConfig?, sdkIdentifiers: KeyRolloverHandler) {
        variant = 3
        zVector = list
        yVector = sdkConfig
        xValue = sdkIdentifiers
    }

    constructor(userName: String?, email: String?, phoneNumber: String?) {
        variant = 4
        zVector = userName
        yVector = email
        xValue = phoneNumber
    }

    /**
     * Variant 4 prints zVector as title, yVector as message and xValue as summary, e.g.
     * NotificationText(title='A', message='B', summary='C'); every other variant uses the default
     * Any.toString.
     */
    override fun toString(): String {
        return when (variant) {
            4 -> "NotificationText(" +
                    "title='" + zVector + '\'' +
                    ", " + "message='" + yVector + '\'' +
                    ", " + "summary='" + xValue + '\'' +
                    ')'

            else -> super.toString()
        }
    }
}
