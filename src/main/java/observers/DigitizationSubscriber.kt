package observers

/** RxJava's observer that hands a Single's value and error to two consumers. */
typealias DigitizationSubscriber<T> = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<T>
