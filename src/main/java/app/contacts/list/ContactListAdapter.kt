package app.contacts.list

/** The contact list's click hook: a row's contact is handed to [OnItemClickListener]. */
class ContactListAdapter {
    interface OnItemClickListener {
        fun onItemClick(item: Any?)
    }
}
