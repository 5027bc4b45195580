/*
 * Declares lock and unlock operations that take no arguments and return nothing.
 */
package app.fallback

interface Lockable {

    fun lock()

    fun unlock()
}
