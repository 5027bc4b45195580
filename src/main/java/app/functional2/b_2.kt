package app.functional2

/** RxJava's BiFunction under this package's shortened name: the same type as ij0.b_2. */
typealias b_2<T1, T2, R> = ij0.b_2<T1, T2, R>
