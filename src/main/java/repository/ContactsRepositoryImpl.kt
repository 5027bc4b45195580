package repository

import app.network.RemoteContacts

/** The contacts repository's network side: the wallet API's contacts calls. */
class ContactsRepositoryImpl(val api: RemoteContacts)
