package rx.single.supplier

/** RxJava's completable operators under the names the callers use. */
typealias CompletableCreate = io.reactivex.rxjava3.internal.operators.completable.CompletableCreate

typealias CompletableOnErrorComplete = io.reactivex.rxjava3.internal.operators.completable.CompletableOnErrorComplete

/** The Completable stand-in and its completed instance (d.a), as the repositories name them. */
typealias b_2 = dj0.b_2

typealias d = nj0.d
