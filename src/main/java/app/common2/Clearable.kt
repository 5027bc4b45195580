package app.common2

import io.reactivex.rxjava3.core.Completable

/**
 * Interface representing an entity that can be cleared or reset.
 */
interface Clearable {
    /**
     * Clear the state of the entity
     */
    fun clear(): Completable

}
