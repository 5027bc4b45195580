// Stand-in for Lifecycle's LifecycleOwner under its shortened name: it is the real interface.
package androidx.lifecycle

typealias e0_2 = LifecycleOwner
