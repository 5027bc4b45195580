/*
 * Self-typed abstract checker that supplies a type factory and answers subtype and supertype
 * queries against another checker.
 */
package app.types

abstract class AbstractSubtypeChecker<out T : AbstractSubtypeChecker<T>> {
    abstract fun getTypeFactory(): TypeFactory<out T>

    abstract fun isSupertype(other: AbstractSubtypeChecker<*>): SubtypeResult
    abstract fun isSubtype(other: AbstractSubtypeChecker<*>): SubtypeResult
}
