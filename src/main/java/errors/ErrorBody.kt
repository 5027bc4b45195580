package errors

/** The error a wallet-balances call fails with. */
class ErrorBody
