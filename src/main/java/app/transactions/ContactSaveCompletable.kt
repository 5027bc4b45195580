/*
 * On subscription, inserts the contact into persistence under the given key, then calls the
 * observer's a. If the insert throws, that call is never reached.
 */
package app.transactions

import com.galnobex.mpsdk.api.io.Contact
import dj0.c_2
import dj0.e_2

internal class ContactSaveCompletable(
    private val repository: TransactionRepository,
    private val contact: Contact,
    private val contactKey: String
) : e_2 {

    override fun subscribe(observer: c_2) {
        repository.persistence.insertContact(contact, contactKey)
        observer.a()
    }
}
