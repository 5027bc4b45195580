// Stand-in for Lifecycle's ViewModelStore under its shortened name: it is the real class.
package androidx.lifecycle

typealias m1_2 = ViewModelStore
