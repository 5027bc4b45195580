package app.fallback

/** What ComponentFactory.createBinder returns; no caller uses its members yet. */
interface Binder
