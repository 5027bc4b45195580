/*
 * Holds a business check on stored transaction entities and an adapter that exposes
 * ProcessUpdateLambda as an ij0.f_2.
 */
package app.transactions.pipeline

import com.galnobex.transactions.data.network.contract.ResponseTransactionType
import app.transaction.DBTransaction
import app.transaction.TransactionEntity
import java.math.BigDecimal

object TransactionRules {
    fun isZeroAmountPaymentWithFee(transaction: TransactionEntity): Boolean {
        // True only for a PAYMENT with a zero amount and a fixed fee above zero. A null fee counts
        // as zero, and compareTo ignores scale, so 0.00 equals zero. valueOf throws if the type
        // string names no enum constant.
        return ResponseTransactionType.valueOf(transaction.type) == ResponseTransactionType.PAYMENT &&
                transaction.amount.amount.compareTo(BigDecimal.ZERO) == 0 &&
                (transaction.fixedFee ?: BigDecimal.ZERO).compareTo(BigDecimal.ZERO) > 0
    }

    class FunctionAdapter(private val lambda: ProcessUpdateLambda) : ij0.f_2<Any?, Any?> {
        override fun apply(value: Any?): Any {
            return lambda.invoke(value as DBTransaction)
        }
    }
}
