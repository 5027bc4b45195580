/*
 * Lets code here refer to javax.inject's Provider as Supplier.
 */
package supply

typealias Supplier<T> = javax.inject.Provider<T>
