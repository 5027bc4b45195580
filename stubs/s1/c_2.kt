// Stand-in for Compose's ThreadMap under its shortened name (internal to the runtime, so written here): thread ids in order with their values.
package s1

class c_2(private val size: Int, private val keys: LongArray, @JvmField val c: Array<Any?>) {

    /** Index of key, or a negative number when key is missing. */
    fun a(key: Long): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val midKey = keys[mid]
            if (midKey < key) low = mid + 1 else if (midKey > key) high = mid - 1 else return mid
        }
        return -(low + 1)
    }

    /** A new map holding key with value, keeping the other entries. */
    fun b(key: Long, value: Any?): c_2 {
        val index = a(key)
        if (index >= 0) {
            val values = c.copyOf()
            values[index] = value
            return c_2(size, keys, values)
        }
        val at = -(index + 1)
        val newKeys = LongArray(size + 1)
        val newValues = arrayOfNulls<Any?>(size + 1)
        keys.copyInto(newKeys, 0, 0, at)
        c.copyInto(newValues, 0, 0, at)
        newKeys[at] = key
        newValues[at] = value
        keys.copyInto(newKeys, at + 1, at, size)
        c.copyInto(newValues, at + 1, at, size)
        return c_2(size + 1, newKeys, newValues)
    }
}
