package com.galnobex.transactions.domain.model

/**
 * Because this interface is sealed, its implementations, such as TopUpTransaction, must live in
 * this package and module.
 */
sealed interface Transaction : BaseTransaction
