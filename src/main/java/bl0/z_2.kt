package bl0

/**
 * A property of two receivers; a_2 is its getter, made lazily by a0_2.
 */
class z_2<D, E, V> {
    class a_2<D, E, V>(val property: z_2<D, E, V>)
}
