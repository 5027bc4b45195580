package app.promo3

import android.view.View
import app.search.SearchListener
import contacts2.PhoneContact

/**
 * Searches the loaded contacts by name or number as the query changes and reports to the listener:
 * the matches, the search opened (onEmpty) or closed (onFailure).
 */
class ContactsPager : SearchListener<PhoneContact> {
    var items: List<PhoneContact> = emptyList()
    var listener: SearchListener.ResultCallback2<PhoneContact>? = null

    override fun onQueryTextChange(query: String): Boolean {
        listener?.onResults(ArrayList(items.filter {
            (it.displayName ?: "").contains(query, ignoreCase = true) || it.e164Number.contains(query)
        }))
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean = false

    override fun onClick(view: View) {
        listener?.onEmpty()
    }

    override fun onClose(): Boolean {
        listener?.onFailure()
        return false
    }
}
