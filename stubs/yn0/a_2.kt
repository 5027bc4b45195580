// Stand-in for a class R8 shortened to this name: its one user reads only its country code a.
package yn0

class a_2(@JvmField val a: String)
