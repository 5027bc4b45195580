package app.functional2

/** RxJava's Function under this package's shortened name: the same type as ij0.f_2. */
typealias f_2<T, R> = ij0.f_2<T, R>
