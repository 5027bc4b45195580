/*
 * Immutable pair of a transaction key and its new status, suitable as the update that updateStatus
 * consumes, where a null status leads to no write. toString shows both fields, for example for
 * logging.
 */
package paymentdb;

import com.galnobex.mpsdk.api.io.transaction.TransactionStatus2;
import com.galnobex.mpsdk.firebase.message.TransactionStatusUpdate;

public final class TransactionUpdateData implements TransactionStatusUpdate {
    public final String key;
    public final TransactionStatus2 status;

    public TransactionUpdateData(final String key, final TransactionStatus2 status) {
        this.key = key;
        this.status = status;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final TransactionStatus2 getStatus() {
        return this.status;
    }

    @Override
    public final String toString() {
        return "TransactionUpdate{key='" + this.key + "', transactionStatus=" + this.status + '}';
    }
}
