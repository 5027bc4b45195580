package specialstart

import java.time.LocalDateTime

/** A special start that opens the details of the transaction with this key and time. */
class TransactionKeyEvent(val transactionKey: String, val timestamp: LocalDateTime?)
