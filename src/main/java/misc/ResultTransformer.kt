package misc

/** The Kotlin function FunctionAdapterHotel hands on as an Rx function. */
typealias ResultTransformer = (Any?) -> Any?
