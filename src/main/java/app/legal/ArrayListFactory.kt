/*
 * Returns a new, empty LegalDocument list on each call, which serves as a lazy initializer.
 */
package app.legal

import com.galnobex.network_2.response.LegalDocument

internal object ArrayListFactory : () -> java.util.ArrayList<LegalDocument> {

    override fun invoke(): java.util.ArrayList<LegalDocument> {
        return arrayListOf()
    }
}
