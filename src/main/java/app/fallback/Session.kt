package app.fallback

/** A session made by ComponentFactory.createSession. */
interface Session
