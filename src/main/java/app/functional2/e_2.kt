package app.functional2

/** RxJava's Consumer under this package's shortened name: the same type as ij0.e_2. */
typealias e_2<T> = ij0.e_2<T>
