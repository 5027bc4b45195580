package app.network

/** The contacts part of the wallet API. */
interface RemoteContacts
