package flowable

/** RxJava's FlowableMap under the name its callers import from here. */
typealias MappedFlowable<T, U> = oj0.h0_2<T, U>

/** The shared error consumer (logs a stream error) under the name its callers import from here. */
typealias DefaultConsumer = app.reactive.ErrorConsumer
