package remote

import app.network.RemoteContacts

/** The wallet API as the contacts repository reaches it. */
interface ApiService : RemoteContacts
