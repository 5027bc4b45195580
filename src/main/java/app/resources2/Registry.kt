/*
 * Holds a mutable, unsynchronized list of arbitrary items, empty on creation.
 */
package app.resources2

class Registry {
    val items = ArrayList<Any>()
}
