/*
 * Calls createStore on the given factory once during construction, and emptyItems always holds an
 * empty list.
 */
package app.storage

import app.fallback.ComponentFactory

class StorageBackedList(storageManager: ComponentFactory) :
    StorageManager {

    val emptyItems: Iterable<Any> = emptyList()

    init {
        storageManager.createStore()
    }
}
