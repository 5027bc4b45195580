// Stand-in for WorkManager's WorkGenerationalId under its shortened name: a = the work spec id, b = its generation.
package r6

data class n_2(@JvmField val a: String, @JvmField val b: Int)
