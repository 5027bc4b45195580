package app.fallback

/** Where a ComponentFactory session puts its error. */
interface SessionError
