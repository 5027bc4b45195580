package unlock.ui

/** Tags screens that the inactivity lock leaves alone (no overlay, no lock). */
interface LockExemptScreen
