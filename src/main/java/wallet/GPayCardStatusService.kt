package wallet

/** The Google Pay card status source, as the virtual card screen names it. */
typealias GPayCardStatusService = gpay.wallet.GPayCardStatusRepository
