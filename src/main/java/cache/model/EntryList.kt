package cache.model

/** A loaded list of entries. */
class EntryList(@JvmField val entries: List<Any?>)
