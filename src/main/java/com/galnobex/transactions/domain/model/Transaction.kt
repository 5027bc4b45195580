package com.galnobex.transactions.domain.model

/**
 * Adds no members to BaseTransaction. TopUpTransaction implements both.
 */
interface Transaction : BaseTransaction
