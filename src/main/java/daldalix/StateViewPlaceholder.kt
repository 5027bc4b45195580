/*
 * Its initializer throws NullPointerException unconditionally, so constructing one always fails.
 */
package daldalix

class StateViewPlaceholder {
    init {
        throw NullPointerException()
    }
}
