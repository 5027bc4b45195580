// Stand-in for the analytics SDK's key-value record under its shortened name (row id, key, value, time).
package dm

class e_2(@JvmField val a: Long, @JvmField val b: String?, @JvmField val c: String?, @JvmField val d: Long)
