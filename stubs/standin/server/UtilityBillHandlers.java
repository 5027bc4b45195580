// Stand-in servers' utility-bill handlers: the provider catalogue, bill subscriptions, their invoices and paying them from the wallet.
package standin.server;

import com.google.gson.JsonElement;
import standin.server.StandInServer.Fail;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class UtilityBillHandlers {
    /** Providers by id: name, category (the words the bills' empty list searches for), subcategory, service code, fee per invoice, and the customer-number format. */
    static final Map<String, String[]> PROVIDERS = Map.of(
            "101", new String[]{"City Power", "Electricity", "Electricity", "ELEC", "0.50", "\\d{10}"},
            "102", new String[]{"Metro Water", "Water", "Water", "WATER", "0.30", "\\d{8}"},
            "201", new String[]{"FiberNet", "Telecom", "Internet", "NET", "0.00", "[A-Z]{2}\\d{6}"});
    static long invoiceIds = 1000;

    static void register(StandInServer s) {
        s.on("GET", "utility-bills/providers", true, c -> {
            Map<String, Map<String, List<Object>>> tree = new java.util.TreeMap<>();
            new java.util.TreeMap<>(PROVIDERS).forEach((id, p) -> tree.computeIfAbsent(p[1], k -> new java.util.TreeMap<>())
                    .computeIfAbsent(p[2], k -> new ArrayList<>()).add(provider(id)));
            List<Object> categories = new ArrayList<>();
            tree.forEach((cat, subs) -> {
                List<Object> sub = new ArrayList<>();
                subs.forEach((name, providers) -> sub.add(J.o("id", cat + "/" + name, "name", name, "providers", providers)));
                categories.add(J.o("id", cat, "name", cat, "subcategories", sub));
            });
            return J.o("categories", categories);
        });
        s.on("GET", "utility-bills/providers/{id}/fields", true, c -> {
            String[] p = known(c.params.get("id"));
            return J.o("fields", List.of(J.o("id", "customerNumber", "name", "customerNumber", "title", "Customer number",
                    "description", "As printed on your bill", "type", "TEXT", "regex", p[5], "isRequired", true)));
        });
        s.on("POST", "utility-bills/subscriptions", true, c -> {
            String providerId = c.need("provider");
            String[] p = known(providerId);
            String number = null;
            for (JsonElement f : c.json().getAsJsonArray("fields"))
                if ("customerNumber".equals(f.getAsJsonObject().get("name").getAsString())) number = f.getAsJsonObject().get("value").getAsString();
            if (number == null || !number.matches(p[5])) throw J.invalid("customerNumber", "invalid");
            for (Map<String, Object> o : c.user.billSubscriptions.values())
                if (providerId.equals(o.get("providerId")) && number.equals(o.get("customerNumber"))) throw new Fail(400, "SUBSCRIPTION_ALREADY_EXISTS");
            Map<String, Object> sub = J.o("id", UUID.randomUUID().toString(), "providerId", providerId, "customerNumber", number, "currency", c.user.currency);
            sub.put("alias", c.str("alias"));
            sub.put("invoices", new ArrayList<Map<String, Object>>());
            // The provider's latest bill for last month.
            bill(sub, LocalDate.now().withDayOfMonth(1).minusMonths(1));
            c.user.billSubscriptions.put((String) sub.get("id"), sub);
            return J.o("subscription", shown(sub));
        });
        s.on("GET", "utility-bills/subscriptions", true, c -> J.o("subscriptions", c.user.billSubscriptions.values().stream().map(UtilityBillHandlers::shown).toList()));
        s.on("GET", "utility-bills/subscriptions/{subscriptionId}/invoices", true, c -> {
            Map<String, Object> sub = mine(c.user, c.params.get("subscriptionId"));
            return J.o("invoicesDetails", J.o("providerFee", J.o("type", "AMOUNT", "amount", J.money(new BigDecimal(PROVIDERS.get(sub.get("providerId"))[4]), (String) sub.get("currency"))),
                    "invoices", sub.get("invoices")));
        });
        s.on("PUT", "utility-bills/subscriptions/{id}", true, c -> {
            Map<String, Object> sub = mine(c.user, c.params.get("id"));
            sub.put("alias", c.str("alias"));
            return J.o("subscription", shown(sub));
        });
        s.on("DELETE", "utility-bills/subscriptions/{id}", true, c -> {
            mine(c.user, c.params.get("id"));
            c.user.billSubscriptions.remove(c.params.get("id"));
            return null;
        });
        s.on("POST", "utility-bills/subscriptions/authorize-payment", true, c -> {
            AuthHandlers.checkPin(s, c.user, c.need("encryptedPIN"), "INCORRECT_PIN");
            List<Map<String, Object>> due = new ArrayList<>();
            for (JsonElement id : c.json().getAsJsonArray("subscriptionsIds"))
                for (Map<String, Object> inv : invoices(mine(c.user, id.getAsString())))
                    if ("NOT_PAID".equals(inv.get("status"))) due.add(inv);
            BigDecimal total = BigDecimal.ZERO;
            for (Map<String, Object> inv : due) total = total.add(value(inv, "amount")).add(value(inv, "fee"));
            if (due.isEmpty()) throw J.invalid("subscriptionsIds", "nothing to pay");
            WalletHandlers.debit(c.user, total, c.user.currency, WalletHandlers.tx(c.user, UUID.randomUUID().toString(), "DEBIT", "UTILITY_BILL_PAYMENT",
                    total, c.user.currency, "PROCESSED", "Utility bills"));
            for (Map<String, Object> inv : due) { inv.put("status", "PAID"); inv.put("paidAt", LocalDate.now().toString()); }
            return null;
        });
    }

    /** A new unpaid bill of a subscription for the month from first: the amount follows from the customer number. */
    static long bill(Map<String, Object> sub, LocalDate first) {
        String[] p = PROVIDERS.get(sub.get("providerId"));
        String number = (String) sub.get("customerNumber"), cur = (String) sub.get("currency");
        BigDecimal amount = new BigDecimal(10 + Math.floorMod(number.hashCode(), 9000) / 100.0).setScale(2, java.math.RoundingMode.HALF_UP);
        long id = invoiceIds++;
        invoices(sub).add(J.o("id", id, "number", p[3] + "-" + number + "-" + first.getMonthValue(), "period", J.o("from", first.toString(), "to", first.plusMonths(1).minusDays(1).toString()),
                "amount", J.money(amount, cur), "fee", J.money(new BigDecimal(p[4]), cur), "status", "NOT_PAID"));
        return id;
    }

    /** The provider issues the bill for the month after the subscription's latest one. */
    @SuppressWarnings("unchecked")
    static long nextBill(Map<String, Object> sub) {
        List<Map<String, Object>> all = invoices(sub);
        String from = (String) ((Map<String, Object>) all.get(all.size() - 1).get("period")).get("from");
        return bill(sub, LocalDate.parse(from).plusMonths(1));
    }

    private static String[] known(String providerId) {
        String[] p = PROVIDERS.get(providerId);
        if (p == null) throw new Fail(404, "NOT_FOUND");
        return p;
    }

    private static Map<String, Object> mine(Store.User u, String id) {
        Map<String, Object> sub = u.billSubscriptions.get(id);
        if (sub == null) throw new Fail(404, "NOT_FOUND");
        return sub;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> invoices(Map<String, Object> sub) { return (List<Map<String, Object>>) sub.get("invoices"); }

    @SuppressWarnings("unchecked")
    private static BigDecimal value(Map<String, Object> inv, String key) { return (BigDecimal) ((Map<String, Object>) inv.get(key)).get("value"); }

    private static Map<String, Object> provider(String id) {
        String[] p = PROVIDERS.get(id);
        return J.o("id", Integer.parseInt(id), "name", p[0], "description", p[2], "logo", "https://example.invalid/logos/" + id + ".png", "serviceCode", p[3], "serviceName", p[2]);
    }

    /** A subscription as the app reads it: outstanding invoices carry string ids. */
    private static Map<String, Object> shown(Map<String, Object> sub) {
        List<Object> outstanding = new ArrayList<>();
        for (Map<String, Object> inv : invoices(sub))
            if ("NOT_PAID".equals(inv.get("status")))
                outstanding.add(J.o("id", String.valueOf(inv.get("id")), "amount", inv.get("amount"), "fee", inv.get("fee"), "number", inv.get("number")));
        return J.o("id", sub.get("id"), "alias", sub.get("alias"), "provider", provider((String) sub.get("providerId")), "invoiceCurrency", sub.get("currency"),
                "outstandingInvoices", outstanding, "fields", List.of(J.o("name", "customerNumber", "value", sub.get("customerNumber"))));
    }
}
