/*
 * Returns the enum constant name of a TransactionType.
 */
package app.transactions.pipeline

import com.galnobex.transactions.domain.model.TransactionType

public object TransactionTypeNameAccessor {

    fun get(receiver: TransactionType): String {
        return receiver.name
    }
}
