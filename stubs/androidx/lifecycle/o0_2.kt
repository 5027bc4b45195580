// Stand-in for Lifecycle's Observer under its shortened name: it is the real interface.
package androidx.lifecycle

typealias o0_2<T> = Observer<T>
