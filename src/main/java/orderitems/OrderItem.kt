package orderitems

/** A row of the order details list under the name the vignette order screen uses. */
typealias OrderItem = fragments2.OrderDetailRow
