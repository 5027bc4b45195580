package app.common2

import io.reactivex.Completable

/**
 * Interface representing an entity that can be cleared or reset.
 */
interface Clearable {
    /**
     * Clear the state of the entity
     */
    fun clear(): Completable

}
