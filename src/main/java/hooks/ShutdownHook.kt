package hooks

/** Declares no members: it tags the screen that was paused last, which the app holds until it is resumed or destroyed. */
interface ShutdownHook
