// Stand-in for kotlin-reflect's DFS helper under its shortened name (kotlin-reflect's internals are not on the class path): c_2 gives a node's neighbours.
package fn0

class a_2 {
    interface c_2<N> {
        fun a(current: N): Iterable<N>
    }
}
