package app.either2

/** A value that carries only its kind: callers create it, post it or keep it, and read nothing from it. */
class SettingsStore(@JvmField val kind: Int)
