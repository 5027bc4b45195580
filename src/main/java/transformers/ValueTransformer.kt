package transformers

/** The Kotlin function FunctionAdapterHotelTwo hands on as an Rx function. */
typealias ValueTransformer = (Any?) -> Any?
