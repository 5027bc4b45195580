package reactive.disposables

/** RxJava's CompositeDisposable under the name the promo code presenter uses. */
typealias DisposableGroup = io.reactivex.rxjava3.disposables.CompositeDisposable
