package solvezo

import com.galnobex.credits.back_in_time.domain.model.TransactionBitInfo

/** The back-in-time state of each transaction, by transaction key, as the repository fetches it. */
typealias BitTransactions = Map<String, TransactionBitInfo>
