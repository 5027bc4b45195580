/*
 * Request body for hiding a transaction, with no fields and one shared instance.
 */
package com.galnobex.transactions.data.network.contract

object HideTransactionBody
