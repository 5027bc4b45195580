/*
 * Creation extras whose map starts with another instance's entries; lookups read that map by key.
 */
package app.viewmodel.factory

import app.viewmodel.factory.CreationExtras.Empty
import app.viewmodel.factory.CreationExtras.ExtrasKey

class MutableCreationExtras(initialExtras: CreationExtras = Empty) : CreationExtras() {
    init {
        extrasMap.putAll(initialExtras.extrasMap)
    }

    override fun <T> get(key: ExtrasKey<T>): T? = extrasMap[key] as T?
}
