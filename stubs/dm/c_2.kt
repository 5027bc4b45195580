// Stand-in for the analytics SDK's data point record under its shortened name (row id, time, details).
package dm

class c_2(@JvmField val a: Long, @JvmField val b: Long, @JvmField val c: String?)
