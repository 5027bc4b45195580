// Stand-in for the datatransport runtime's SQLiteEventStore under its shortened name: a_2 is its
// package-private Function (apply maps one value, such as a Cursor, to a result).
package nb

class p_2 {
    fun interface a_2<T, U> {
        fun apply(value: T): U
    }
}
