package cards

/** The physical card order step ConsumerAdapterFoxtrot runs as an Rx consumer. */
typealias PhysicalCardOrderHandler = (Any?) -> Any?
