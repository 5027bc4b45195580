package sessionmanager

/** The user's session as the home presenter receives it. */
interface SessionManager2
