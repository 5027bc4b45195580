package app.viewmodel.factory

/**
 * The extras that are passed into [ViewModelProvider.Factory.create].
 */
abstract class CreationExtras internal constructor() {
    abstract operator fun <T> get(key: ExtrasKey<T>): T?
    internal val extrasMap: MutableMap<ExtrasKey<*>, Any?> = mutableMapOf()

    /**
     * Includes no components.
     */
    object Empty : CreationExtras() {
        // Ignores its map and returns null for every key.
        override fun <T> get(key: ExtrasKey<T>): T? = null
    }

    /**
     * Interface that allows to track extra functions by keys.
     */
    interface ExtrasKey<T>
}
