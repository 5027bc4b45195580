// Stand-in for kotlin-reflect's DFS helper under a renamed name (kotlin-reflect's internals are not on the class path): Selector gives a node's neighbours.
package graph

class Traversal {
    interface Selector<N> {
        fun select(current: N): Iterable<N>
    }
}
