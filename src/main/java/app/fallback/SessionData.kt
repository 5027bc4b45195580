package app.fallback

/** The data a ComponentFactory session is created from. */
interface SessionData
