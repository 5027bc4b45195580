// Stand-in for Firebase In-App Messaging's InAppMessageStreamManager under its shortened name (the library is not served): g its impression storage client, whose a() reads the impressions stored so far.
package app.callbacks2

import io.reactivex.rxjava3.core.Maybe

open class q0_2(@JvmField val g: ImpressionStorage) {
    /** The stored impressions; a reads them (empty when none were stored). */
    fun interface ImpressionStorage {
        fun a(): Maybe<ImpressionList>
    }

    /** The campaigns already shown. */
    class ImpressionList(val impressions: List<Impression>)

    /** One shown campaign. */
    class Impression(val campaignId: String)
}
