package unlock.ui

/** Tags the start screens that open the unlock screen themselves. */
interface UnlockListener
