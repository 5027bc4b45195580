package app.functional2

/** RxJava's Predicate under this package's shortened name: the same type as ij0.h_2. */
typealias h_2<T> = ij0.h_2<T>
