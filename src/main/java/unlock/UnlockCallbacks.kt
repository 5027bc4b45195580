package unlock

/**
 * Declares no members: it tags the screens that take part in the unlock flow.
 */
interface UnlockCallbacks
