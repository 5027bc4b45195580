package app.storage

/** A store of items backed by a created storage; its implementations give the items. */
interface StorageManager
