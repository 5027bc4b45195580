// Stand-in servers' QR-invoice handlers: merchants' invoices found by billing identifier and paid once from the wallet.
package standin.server;

import standin.server.StandInServer.Fail;

import java.math.BigDecimal;
import java.util.Map;
import java.util.UUID;

final class QrInvoiceHandlers {
    static void register(StandInServer s) {
        s.on("GET", "qr-invoices/{billingIdentifier}", true, c -> {
            Map<String, Object> inv = pending(s, c.params.get("billingIdentifier"));
            return J.o("amount", J.money((BigDecimal) inv.get("amount"), (String) inv.get("currency")));
        });
        s.on("POST", "qr-invoices/{billingIdentifier}/pay", true, c -> {
            Map<String, Object> inv = pending(s, c.params.get("billingIdentifier"));
            AuthHandlers.checkPin(s, c.user, c.need("encryptedPin"), "INCORRECT_PIN");
            BigDecimal amount = c.amount("amount"), due = (BigDecimal) inv.get("amount");
            String cur = (String) inv.get("currency");
            if (amount.compareTo(due) != 0 || !cur.equals(J.currency(c.json().get("amount"), cur))) throw J.invalid("amount", "must be the invoice's amount");
            WalletHandlers.debit(c.user, due, cur, WalletHandlers.tx(c.user, UUID.randomUUID().toString(), "DEBIT", "PAYMENT",
                    due, cur, "PROCESSED", (String) inv.get("merchant")));
            inv.put("paidBy", c.user.id);
            return null;
        });
    }

    /** An invoice that is still to pay; unknown and paid ones are not found. */
    private static Map<String, Object> pending(StandInServer s, String id) {
        Map<String, Object> inv = s.qrInvoices.get(id);
        if (inv == null || inv.containsKey("paidBy")) throw new Fail(404, "BILLING_IDENTIFIER_NOT_FOUND");
        return inv;
    }
}
