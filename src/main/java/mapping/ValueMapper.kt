package mapping

/** The Kotlin function RxAdapters hands on as an Rx function. */
typealias ValueMapper = (Any?) -> Any
