package r60

import contacts2.PhoneContact

/** What a contact row tells when it is tapped. */
fun interface ViewModelProvider {
    fun onContactClicked(contact: PhoneContact)
}
