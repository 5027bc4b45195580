package reactive

/** The Rx function adapters under the name the binding classes call them by. */
typealias RxAdapters = Adapters
