/*
 * Classifier values for fees, held by each FeeTransactionInfo.
 */
package com.galnobex.transactions.domain.model

enum class FeeTransactionClassifier {
    MONTHLY,
    MONTHLY_WITH_VARIABLE_END_DATE
}
