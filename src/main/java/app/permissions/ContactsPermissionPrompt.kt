package app.permissions

/** The contacts permission prompt's contract with the screen that asked for it. */
interface ContactsPermissionPrompt {
    /** Told when the contacts permission has been granted. */
    interface Listener {
        fun onPermissionGranted()
    }
}
