// Stand-in for the analytics SDK's user attribute record under its shortened name (name, value, last tracked time, data type).
package dm

class a_2(@JvmField val a: String?, @JvmField val b: String?, @JvmField val c: Long, @JvmField val d_3: String?)
