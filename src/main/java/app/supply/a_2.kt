package app.supply

/** [Supplier2] under the shortened name its injection users know it by. */
typealias a_2<T> = Supplier2<T>
