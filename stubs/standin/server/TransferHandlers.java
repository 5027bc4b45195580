// Stand-in servers' transfer handlers: donation contacts (charity lines paid by P2P transfer), online merchants' payments approved in the app and Branch payment links.
package standin.server;

import standin.server.StandInServer.Fail;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class TransferHandlers {
    /** Charity lines by phone number: their names; money sent to them is counted in Store.raised (in EUR). The app's own
     *  donation row (its "dms" contact) sends to the DMS line +359880000000. */
    static final Map<String, String> CHARITIES = Map.of("+35917001", "Children's Hospital Fund", "+35917002", "Animal Rescue",
            "+359880000000", "DMS donations");

    static void register(StandInServer s) {
        s.on("GET", "donation/contacts", true, c -> J.o("contacts", CHARITIES.entrySet().stream().sorted(Map.Entry.comparingByKey())
                .map(e -> J.o("name", e.getValue(), "phoneNumber", e.getKey(), "logoId", "charity" + e.getKey().substring(e.getKey().length() - 1),
                        "brandId", "PHYRE", "raised", J.money(s.store.raised.getOrDefault(e.getKey(), BigDecimal.ZERO), "EUR"))).toList()));

        s.on("GET", "payments/details/{merchantId}/{paymentId}", true, c -> details(payment(s, c.params.get("merchantId"), c.params.get("paymentId"))));
        s.on("POST", "payments/process", true, c -> {
            Map<String, Object> p = payment(s, c.str("merchantId"), c.need("paymentId"));
            AuthHandlers.checkPin(s, c.user, c.need("encryptedPIN"), "INCORRECT_PIN");
            BigDecimal amount = (BigDecimal) p.get("amount");
            String cur = (String) p.get("currency");
            WalletHandlers.debit(c.user, amount, cur, WalletHandlers.tx(c.user, UUID.randomUUID().toString(), "DEBIT", "WEB_PAYMENT", amount, cur,
                    "PROCESSED", (String) p.get("description"), "merchant", J.o("name", p.get("merchantName"))));
            p.put("paidBy", c.user.phone);
            return null;
        });

        // Branch's link service (its v1/url API): a link is made for the posted data under its alias (a new one when none
        // is asked for) and read back by its address, or by its alias on the app's own link host (where Branch serves it).
        s.on("POST", "v1/url", false, c -> {
            c.need("branch_key");
            String alias = c.str("alias");
            String url = s.baseUrl() + "l/" + (alias != null && !alias.isEmpty() ? alias : UUID.randomUUID().toString().substring(0, 8));
            s.branchLinks.put(url, c.json().get("data"));
            return J.o("url", url);
        });
        s.on("GET", "v1/url", false, c -> {
            String url = c.query.get("url");
            Object data = s.branchLinks.get(url);
            if (data == null && url != null) data = s.branchLinks.get(s.baseUrl() + "l/" + url.substring(url.lastIndexOf('/') + 1));
            if (data == null) throw new Fail(404, "NOT_FOUND");
            return J.o("url", url, "data", data);
        });
    }

    /** A merchant's open payment; one already paid is no longer offered. */
    private static Map<String, Object> payment(StandInServer s, String merchantId, String paymentId) {
        Map<String, Object> p = s.webPayments.get(paymentId);
        if (p == null || merchantId != null && !merchantId.equals(p.get("merchantId"))) throw new Fail(404, "NOT_FOUND");
        if (p.containsKey("paidBy")) throw new Fail(400, "PAYMENT_ALREADY_PROCESSED");
        return p;
    }

    private static Map<String, Object> details(Map<String, Object> p) {
        Map<String, Object> m = new LinkedHashMap<>(p);
        m.put("amount", ((BigDecimal) p.get("amount")).doubleValue());
        return m;
    }

    static Map<String, Object> newPayment(String merchantId, String merchantName, BigDecimal amount, String currency, String redirectionUrl) {
        String id = UUID.randomUUID().toString();
        return J.o("merchantName", merchantName, "paymentId", id, "orderId", "order-" + id.substring(0, 8), "amount", amount,
                "currency", currency, "description", "Order at " + merchantName, "redirectionUrl", redirectionUrl, "merchantId", merchantId);
    }

    /** MD5 of the text as lowercase hex, the way the app hashes phone numbers. */
    static String md5(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
