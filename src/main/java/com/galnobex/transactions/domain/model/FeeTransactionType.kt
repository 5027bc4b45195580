/*
 * The kinds of monthly fee a FeeTransactionInfo can name.
 */
package com.galnobex.transactions.domain.model

enum class FeeTransactionType {
    SUBSCRIPTION_PLAN_MONTHLY_FEE,
    PHYSICAL_CARD_MONTHLY_FEE
}
