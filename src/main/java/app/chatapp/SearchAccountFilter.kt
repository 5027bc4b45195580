/*
 * Filters the accounts list it is given against the search text and reports the matching accounts
 * to a ResultCallback2. Until accounts is set, a query change triggers no callback. Click and
 * close events are forwarded as onEmpty and onFailure.
 */
package app.chatapp

import android.view.View
import app.search.SearchListener
import com.galnobex.mpsdk.api.io.BankAccountDetails
import java.util.Locale

class SearchAccountFilter(listener: SearchListener.ResultCallback2<Any>) :
    SearchListener<Any> {

    private val listener: SearchListener.ResultCallback2<Any> = listener

    var accounts: List<Any>? = null

    override fun onQueryTextChange(query: String): Boolean {
        accounts?.let { data ->
            val filteredList = data
                .asSequence()
                .filterIsInstance<BankAccountDetails>()
                .filter {
                    val alias = it.alias ?: ""
                    // Spaces are stripped from the IBAN before matching, so the query "ab12"
                    // matches "AB12 3456". A spaced query such as "ab12 34" can never match an
                    // IBAN, although it can still match an alias.
                    it.iban.lowercase(Locale.getDefault()).replace(" ", "").contains(query, ignoreCase = true) ||
                        alias.lowercase(Locale.getDefault()).contains(query, ignoreCase = true)
                }
                .toCollection(ArrayList<Any>())

            listener.onResults(filteredList)
        }

        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onClick(id: View) {
        listener.onEmpty()
    }

    override fun onClose(): Boolean {
        listener.onFailure()
        return false
    }
}
