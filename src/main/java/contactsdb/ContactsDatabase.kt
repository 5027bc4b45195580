package contactsdb

/** The contacts database: its SQLite handle, context, Gson and row reader. */
typealias ContactsDatabase = contacts.ContactRepository
