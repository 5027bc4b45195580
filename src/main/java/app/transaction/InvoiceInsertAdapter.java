/*
 * Writes one TransactionInvoiceEntity into ub_trnsaction_invoices with INSERT OR REPLACE. e casts
 * the given object, then fills parameter 1 from invoiceId and parameter 2 from transactionId,
 * calling T0 in place of r0 when a field is null. Passing any other type makes the cast throw
 * ClassCastException.
 */
package app.transaction;

import s5.e_2;
import s5.o_2;
import x5.f_2;

public final class InvoiceInsertAdapter extends e_2 {
    public InvoiceInsertAdapter(o_2 sqlDatabase) {
        super(sqlDatabase);
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `ub_trnsaction_invoices` (`invoiceId`,`transactionId`) VALUES (?,?)";
    }

    @Override
    public final void e(f_2 statement, Object entity) {
        final TransactionInvoiceEntity upload = (TransactionInvoiceEntity) entity;
        if (upload.invoiceId == null) {
            statement.T0(1);
        } else {
            statement.r0(1, upload.invoiceId);
        }
        if (upload.transactionId == null) {
            statement.T0(2);
        } else {
            statement.r0(2, upload.transactionId);
        }
    }
}
