package rxoperators

/** The source's items; on an error, the value the function gives for it (onErrorReturn). */
typealias ErrorReturnOperator<T> = oj0.n0_2<T>

/** The source, with an action run on its subscription (doOnSubscribe). */
typealias PeekOperator<T> = oj0.n_2<T>

/** The source's items, each passed through the mapper (map). */
typealias ObservableMap<T, U> = oj0.h0_2<T, U>

/** The error consumer of streams whose errors are already turned into values. */
typealias ErrorConsumer = IgnoreErrorConsumer
