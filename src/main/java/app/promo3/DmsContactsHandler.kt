/*
 * Passes DMS contacts from a repository resource to the dialog callback. A null resource, missing
 * data or an empty contact list is dropped without a call.
 */
package app.promo3

import app.resource.Resource
import app.jalnoren.JalnoRenFragment
import com.galnobex.network_2.response.contacts.DMSResult

internal class DmsContactsHandler(private val listener: JalnoRenFragment.ContactsCallback) : Function1<Resource<DMSResult>?, Unit> {
    public override operator fun invoke(it: Resource<DMSResult>?) {
        val result = it?.data
        if (result != null && result.contacts.isNotEmpty()) {
            listener.onContactsLoaded(result.contacts)
        }
    }
}
