package unlock.ui

/** Tags the start screens that open the unlock screen themselves (so the inactivity lock leaves them alone). */
interface UnlockListener : LockExemptScreen
