/*
 * Contract for payment persistence: set a transaction's status, look up its date by key, store a
 * contact for a key, and clear stored data.
 */
package paymentdb;

import com.galnobex.mpsdk.api.io.Contact;
import com.galnobex.mpsdk.firebase.message.TransactionStatusUpdate;

import java.time.LocalDate;

public interface TransactionRepository {
    LocalDate getTransactionDate(final String p0);

    boolean insertContact(final Contact p0, final String p1);

    void reset();

    void updateStatus(final TransactionStatusUpdate p0);
}
