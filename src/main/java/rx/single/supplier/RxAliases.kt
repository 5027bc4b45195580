package rx.single.supplier

/** RxJava's completable operators under the names the callers use. */
typealias CompletableCreate = io.reactivex.rxjava3.internal.operators.completable.CompletableCreate

typealias CompletableOnErrorComplete = io.reactivex.rxjava3.internal.operators.completable.CompletableOnErrorComplete
