// Stand-in servers' wallet handlers: balances, rates, funds checks, P2P transfers, history, saved cards, top-ups and bank transfers.
package standin.server;

import com.google.gson.JsonObject;
import standin.server.StandInServer.Call;
import standin.server.StandInServer.Fail;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class WalletHandlers {
    /** Units of each currency per euro. */
    static final Map<String, BigDecimal> RATES = Map.of("EUR", BigDecimal.ONE, "BGN", new BigDecimal("1.95583"), "RON", new BigDecimal("4.9700"));
    static final BigDecimal ORIGIN_OF_FUNDS_LIMIT = new BigDecimal("10000"), BANK_TRANSFER_FEE = new BigDecimal("1.00"),
            TOP_UP_FEE_RATE = new BigDecimal("0.01"), PAID_PLAN_PRICE = new BigDecimal("4.99"), UNVERIFIED_LIMIT = new BigDecimal("500");
    /** The cash top-up tutorial's pages: the string keys of each page's title and description, which the app's resources hold. */
    static final String[][] BRIVATEC_STEPS = {{"top_up_brivatec_tutorial_code_title", "top_up_brivatec_tutorial_code_description"},
            {"top_up_brivatec_tutorial_counter_title", "top_up_brivatec_tutorial_counter_description"}, {"top_up_brivatec_tutorial_done_title", null}};
    /** The card gateway's 3-D Secure return address: the bank page posts there, the app watches for it. */
    static final String GATEWAY_3DS = "https://beta.wallet-gateway.example/wallet/payment/3d/card";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");

    static void register(StandInServer s) {
        Store st = s.store;
        s.on("GET", "pas/wallet/balances", true, c -> J.o("balances",
                c.user.balances.entrySet().stream().map(e -> J.money(e.getValue(), e.getKey())).toList()));
        s.on("GET", "pas/wallet-currencies/conversion/rates", true, c -> J.o("baseCurrency", c.user.currency,
                "rates", RATES.keySet().stream().sorted().map(cur -> J.o("value", RATES.get(cur).divide(RATES.get(c.user.currency), 5, RoundingMode.HALF_UP), "currency", cur)).toList()));

        s.on("POST", "pas/check-funds-availability", true, c -> {
            BigDecimal amount = J.money(c.json().get("transaction"));
            String cur = J.currency(c.json().get("transaction"), c.user.currency);
            BigDecimal need = convert(amount, cur, c.user.currency), have = c.user.balance(c.user.currency);
            BigDecimal missing = need.subtract(have).max(BigDecimal.ZERO);
            return J.o("info", J.o("transaction", dual(amount, cur, c.user.currency), "walletBalance", dual(have, c.user.currency, c.user.currency),
                    "insufficientFunds", dual(missing, c.user.currency, c.user.currency),
                    "suggestedTopUpFunds", dual(missing.setScale(0, RoundingMode.CEILING), c.user.currency, c.user.currency),
                    "hasSufficientFunds", missing.signum() == 0));
        });

        s.on("POST", "pas/send-money", true, c -> {
            Store.User u = c.user;
            if (c.str("encryptedMobilePIN") != null) AuthHandlers.checkPin(s, u, c.str("encryptedMobilePIN"), "INCORRECT_PIN");
            BigDecimal amount = J.money(c.json().get("amount"));
            String cur = J.currency(c.json().get("amount"), u.currency), phone = c.need("recipientPhone"), note = c.str("description");
            if (amount.signum() <= 0) throw J.invalid("amount", "must be positive");
            if (!AccountHandlers.verified(u) && amount.compareTo(UNVERIFIED_LIMIT) > 0) throw new Fail(400, "UNVERIFIED_USER_LIMIT_REACHED", "reachedLimitParty", "SENDER");
            Store.User to = st.byPhone.get(phone);
            if (to == u) throw J.invalid("recipientPhone", "own number");
            if (to != null && to.locked) throw new Fail(400, "RECIPIENT_ACCOUNT_LOCKED");
            boolean registered = to != null && to.activated || TransferHandlers.CHARITIES.containsKey(phone);
            String key = UUID.randomUUID().toString();
            debit(u, amount, cur, tx(u, key, "DEBIT", "P2P_TRANSFER", amount, cur, registered ? "PROCESSED" : "PENDING", note,
                    "receiver", J.o("phoneNumber", phone, "displayName", to == null ? TransferHandlers.CHARITIES.get(phone) : to.name, "brandId", "PHYRE")));
            if (to == null && registered) st.raised.merge(phone, convert(amount, cur, "EUR"), BigDecimal::add);
            else if (registered) credit(to, amount, cur, tx(to, key, "CREDIT", "P2P_TRANSFER", amount, cur, "PROCESSED", note,
                    "sender", J.o("phoneNumber", u.phone, "name", u.name, "brandId", "PHYRE"), "senderName", u.name));
            return J.o("transactionKey", key, "existingRecipient", registered);
        });
        s.on("POST", "pas/cancel-send-money", true, c -> {
            Map<String, Object> t = find(c.user, c.need("transactionKey"));
            if (!"PENDING".equals(t.get("status")) || !"DEBIT".equals(t.get("operationType"))) throw J.invalid("transactionKey", "not a pending transfer");
            t.put("status", "CANCELED");
            Map<String, Object> m = (Map<String, Object>) t.get("amount");
            credit(c.user, (BigDecimal) m.get("value"), (String) m.get("currency"), t);
            return null;
        });

        s.on("POST", "transactions/recent", true, c -> {
            JsonObject b = c.json();
            LocalDate last = b.has("latestDay") ? LocalDate.parse(b.get("latestDay").getAsString()) : LocalDate.now();
            int days = b.has("maxDaysCount") ? b.get("maxDaysCount").getAsInt() : 30;
            LocalDate first = last.minusDays(Math.max(days, 1) - 1L);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : c.user.transactions) {
                LocalDate day = LocalDate.parse(((String) t.get("timestamp")).substring(0, 10));
                if (!(Boolean) t.get("hidden") && !day.isBefore(first) && !day.isAfter(last)) out.add(t);
            }
            out.sort(Comparator.comparing((Map<String, Object> t) -> (String) t.get("timestamp")).reversed());
            return J.o("transactions", out);
        });
        s.on("GET", "transactions/{transaction_key}", true, c -> find(c.user, c.params.get("transaction_key")));
        for (String m : List.of("PATCH", "PUT")) // the app's two hide calls (TransactionApi, CertificateTransactionApi)
            s.on(m, "transactions/{transaction_key}/hide", true, c -> { find(c.user, c.params.get("transaction_key")).put("hidden", true); return null; });

        s.on("GET", "pas/credit-card", true, c -> J.o("creditCards", c.user.creditCards.values().stream().map(WalletHandlers::shown).toList()));
        s.on("POST", "pas/credit-card", true, c -> {
            String number = s.crypto.reveal(c.need("cardNumber")).replaceAll("\\s", "");
            if (!number.matches("\\d{12,19}") || !luhn(number)) throw new Fail(400, "INVALID_CREDIT_CARD_NUMBER");
            for (Store.User o : st.byId.values())
                for (Map<String, Object> card : o.creditCards.values())
                    if (number.equals(card.get("fullNumber"))) throw new Fail(400, o == c.user ? "DUPLICATE_CREDIT_CARD" : "DUPLICATE_CREDIT_CARD_DIFF_ACCOUNT");
            String token = UUID.randomUUID().toString();
            Map<String, Object> card = J.o("alias", c.str("alias") == null ? null : s.crypto.reveal(c.str("alias")),
                    "cardNumber", "**** " + number.substring(number.length() - 4), "cardToken", token,
                    "cardholderNames", s.crypto.reveal(c.need("cardholderNames")),
                    "expirationMonth", Integer.parseInt(s.crypto.reveal(c.need("expirationMonth")).trim()),
                    "expirationYear", Integer.parseInt(s.crypto.reveal(c.need("expirationYear")).trim()),
                    "type", number.startsWith("4") ? "VISA" : number.startsWith("5") || number.startsWith("2") ? "MASTERCARD" : number.startsWith("3") ? "AMEX" : "MAESTRO");
            card.put("fullNumber", number);
            c.user.creditCards.put(token, card);
            return J.o("creditCard", shown(card));
        });
        s.on("DELETE", "pas/credit-card/{cardToken}", true, c -> {
            if (c.user.creditCards.remove(c.params.get("cardToken")) == null) throw new Fail(404, "NOT_FOUND");
            return null;
        });
        s.on("POST", "pas/top-up/calc-fees", true, c -> {
            BigDecimal amount = J.money(c.json().get("amount"));
            return J.o("fee", topUpFee(c.user, amount), "forexFee", BigDecimal.ZERO, "currency", J.currency(c.json().get("amount"), c.user.currency));
        });
        s.on("POST", "pas/top-up-wallet", true, c -> {
            Store.User u = c.user;
            if (!u.creditCards.containsKey(c.need("cardToken"))) throw J.invalid("cardToken", "unknown card");
            BigDecimal amount = J.money(c.json().get("amount"));
            String cur = J.currency(c.json().get("amount"), u.currency);
            if (amount.signum() <= 0) throw J.invalid("amount", "must be positive");
            if (!AccountHandlers.verified(u) && amount.compareTo(UNVERIFIED_LIMIT) > 0) throw new Fail(400, "KYC_LEVEL1_LIMIT_REACHED");
            Map<String, Object> card = u.creditCards.get(c.need("cardToken"));
            if (Boolean.TRUE.equals(card.get("threeDSecure"))) {
                // The card's bank checks the payer first: its page goes back to the app, the money waits for the answer.
                String id = UUID.randomUUID().toString();
                u.pendingTopUps.put(id, J.o("amount", amount, "currency", cur));
                String page = "<html><body><form method=\"POST\" action=\"" + GATEWAY_3DS + "\">"
                        + "<p>Confirm the top-up of " + amount.toPlainString() + " " + cur + " with card " + card.get("cardNumber") + "</p>"
                        + "<input type=\"hidden\" name=\"MD\" value=\"" + id + "\"/><input type=\"password\" name=\"otp\"/>"
                        + "<button type=\"submit\">Confirm</button></form></body></html>";
                return J.o("3DSecureHTML", java.net.URLEncoder.encode(page, java.nio.charset.StandardCharsets.UTF_8));
            }
            topUpCredit(u, amount, cur);
            return J.o("3DSecureHTML", null);
        });

        s.on("GET", "pas/top-up/brivatec", true, c -> {
            if (c.user.brivatecCode == null) do c.user.brivatecCode = String.format("%010d", (long) (Math.random() * 1e10)); while (st.byBrivatecCode.putIfAbsent(c.user.brivatecCode, c.user) != null);
            return J.o("digitalCardPublicToken", c.user.brivatecCode);
        });
        s.on("GET", "onboarding/brivatec", true, c -> {
            List<Object> pages = new ArrayList<>();
            for (int i = 0; i < BRIVATEC_STEPS.length; i++)
                pages.add(J.o("title", BRIVATEC_STEPS[i][0], "description", BRIVATEC_STEPS[i][1], "image", s.baseUrl() + "static/brivatec-" + (i + 1) + ".png", "isLast", i == BRIVATEC_STEPS.length - 1));
            return J.o("pages", pages);
        });
        // The partner counter's side (not called by the app): cash paid in under a reference code credits that wallet.
        s.on("POST", "standin/brivatec/cash-in", false, c -> {
            Store.User u = st.byBrivatecCode.get(c.need("referenceCode"));
            if (u == null) throw J.invalid("referenceCode", "unknown code");
            BigDecimal amount = J.money(c.json().get("amount"));
            if (amount.signum() <= 0) throw J.invalid("amount", "must be positive");
            credit(u, amount, u.currency, tx(u, UUID.randomUUID().toString(), "CREDIT", "BRIVATEC", amount, u.currency, "PROCESSED", "Cash top up"));
            return null;
        });

        s.on("GET", "bank-transfer/configuration", true, c -> J.o("residenceCountryCodes", AccountHandlers.COUNTRIES));
        s.on("GET", "bank-transfer/sources-of-funds", true, c -> J.o("sourcesOfFunds",
                AccountHandlers.SOURCES_OF_FUNDS.stream().map(code -> J.o("code", code, "value", code)).toList()));
        s.on("POST", "bank-transfer/calc-fees", true, c -> J.o("fee", bankFee(c.user), "forexFee", "0", "currency", J.currency(c.json().get("amount"), c.user.currency)));
        s.on("GET", "bank-transfer/recipients", true, c -> J.o("recipients", new ArrayList<>(c.user.recipients.values())));
        s.on("DELETE", "bank-transfer/recipients/{token}", true, c -> {
            if (c.user.recipients.remove(c.params.get("token")) == null) throw new Fail(404, "NOT_FOUND");
            return null;
        });
        s.on("POST", "bank-transfer/send-to-new-recipient", true, c -> {
            String iban = c.need("iban").replaceAll("\\s", "").toUpperCase(), name = c.need("accountHolderName");
            if (!ibanValid(iban)) throw J.invalid("iban", "invalid");
            Map<String, Object> r = J.o("iban", iban, "alias", c.str("alias"), "name", name, "token", UUID.randomUUID().toString(),
                    "currency", c.str("currency") == null ? c.user.currency : c.str("currency"), "optedInSave", c.json().has("optedInSave") && c.json().get("optedInSave").getAsBoolean());
            bankTransfer(s, c, r);
            if ((Boolean) r.get("optedInSave")) c.user.recipients.put((String) r.get("token"), r);
            return null;
        });
        s.on("POST", "bank-transfer/send-to-existing-recipient", true, c -> {
            Map<String, Object> r = c.user.recipients.get(c.need("recipientToken"));
            if (r == null) throw J.invalid("recipientToken", "unknown recipient");
            bankTransfer(s, c, r);
            return null;
        });
        s.on("GET", "bank-transfer/personal-iban", true, c -> J.o("bankAccountInfo", AccountHandlers.verified(c.user)
                ? J.o("accountHolderName", c.user.name, "swiftCode", "STANDBG1", "iban", personalIban(c.user), "currency", c.user.currency) : null));
        s.on("POST", "p2p/find-registered-contacts", true, c -> {
            // The app sends the MD5 (lowercase hex) of each contact's E.164 number and matches the answer by it.
            java.util.Set<String> wanted = new java.util.HashSet<>();
            c.json().getAsJsonArray("phoneNumbers").forEach(e -> wanted.add(e.getAsString()));
            List<Object> found = new ArrayList<>();
            for (Store.User o : st.byId.values())
                if (o.activated && wanted.contains(TransferHandlers.md5(o.phone)))
                    found.add(J.o("phoneNumberHash", TransferHandlers.md5(o.phone), "brands",
                            List.of(J.o("brandType", "PHYRE", "primaryWalletCurrency", o.currency, "multiCurrency", true))));
            return J.o("contacts", found);
        });
    }

    private static void bankTransfer(StandInServer s, Call c, Map<String, Object> r) {
        Store.User u = c.user;
        AuthHandlers.checkPin(s, u, c.need("encryptedPIN"), "INCORRECT_PIN");
        BigDecimal amount = J.money(c.json().get("amount"));
        String cur = J.currency(c.json().get("amount"), u.currency);
        if (amount.signum() <= 0) throw J.invalid("amount", "must be positive");
        if (!AccountHandlers.verified(u)) throw new Fail(400, "KYC_LEVEL1_LIMIT_REACHED");
        if (amount.compareTo(ORIGIN_OF_FUNDS_LIMIT) >= 0 && c.str("originOfFunds") == null) throw J.invalid("originOfFunds", "required");
        BigDecimal fee = bankFee(u);
        debit(u, amount.add(fee), cur, tx(u, UUID.randomUUID().toString(), "DEBIT", "CASHOUT", amount, cur, "PROCESSED", c.str("description"),
                "fixedFee", fee, "receiver", J.o("iban", r.get("iban"), "displayName", r.get("name"), "accountAlias", r.get("alias")),
                "bankTransfer", J.o("date", LocalDate.now().toString(), "detailsLine1", r.get("name"), "detailsLine2", r.get("iban"))));
    }

    /** New transaction record in the TransactionResponse shape, added to the account's history. */
    static Map<String, Object> tx(Store.User u, String key, String op, String type, BigDecimal amount, String cur, String status, String note, Object... extra) {
        Map<String, Object> t = J.o("id", UUID.randomUUID().toString(), "key", key, "timestamp", LocalDateTime.now().format(TIME),
                "operationType", op, "type", type, "amount", J.money(amount, cur), "fixedFee", BigDecimal.ZERO, "rateFee", BigDecimal.ZERO,
                "status", status, "description", note == null ? "" : note, "hidden", false, "index", String.valueOf(u.transactions.size() + 1));
        t.putAll(J.o(extra));
        u.transactions.add(t);
        return t;
    }

    /** Takes the amount from the balance in its currency, or converted from the wallet currency when there is none. */
    static void debit(Store.User u, BigDecimal amount, String cur, Map<String, Object> t) {
        String from = u.balances.containsKey(cur) ? cur : u.currency;
        BigDecimal need = convert(amount, cur, from), have = u.balance(from);
        if (have.compareTo(need) < 0) { u.transactions.remove(t); throw new Fail(400, "NOT_ENOUGH_FUNDS"); }
        u.balances.put(from, have.subtract(need));
    }

    static void credit(Store.User u, BigDecimal amount, String cur, Map<String, Object> t) {
        String to = u.balances.containsKey(cur) ? cur : u.currency;
        u.balances.merge(to, convert(amount, cur, to), BigDecimal::add);
    }

    /** Transfers left waiting for this phone number are paid out once it has an active account. */
    static void claimPending(Store st, Store.User to) {
        for (Store.User from : st.byId.values())
            for (Map<String, Object> t : from.transactions) {
                Map<String, Object> r = (Map<String, Object>) t.get("receiver");
                if ("PENDING".equals(t.get("status")) && "P2P_TRANSFER".equals(t.get("type")) && r != null && to.phone.equals(r.get("phoneNumber"))) {
                    t.put("status", "PROCESSED");
                    Map<String, Object> m = (Map<String, Object>) t.get("amount");
                    credit(to, (BigDecimal) m.get("value"), (String) m.get("currency"), tx(to, (String) t.get("key"), "CREDIT", "P2P_TRANSFER",
                            (BigDecimal) m.get("value"), (String) m.get("currency"), "PROCESSED", (String) t.get("description"),
                            "sender", J.o("phoneNumber", from.phone, "name", from.name, "brandId", "PHYRE"), "senderName", from.name));
                }
            }
    }

    static Map<String, Object> find(Store.User u, String key) {
        for (Map<String, Object> t : u.transactions) if (key.equals(t.get("key")) || key.equals(t.get("id"))) return t;
        throw new Fail(404, "NOT_FOUND");
    }

    /** A saved card as the app sees it: without the full number the stand-in keeps for duplicate checks. */
    private static Map<String, Object> shown(Map<String, Object> card) {
        Map<String, Object> m = J.o();
        m.putAll(card);
        m.remove("fullNumber");
        m.remove("threeDSecure");
        return m;
    }

    static BigDecimal convert(BigDecimal amount, String from, String to) {
        if (from.equals(to)) return amount;
        return amount.divide(RATES.get(from), 10, RoundingMode.HALF_UP).multiply(RATES.get(to)).setScale(2, RoundingMode.HALF_UP);
    }

    private static Map<String, Object> dual(BigDecimal amount, String cur, String walletCur) {
        Map<String, Object> m = J.money(amount, cur);
        m.put("converted", J.money(convert(amount, cur, walletCur), walletCur));
        return m;
    }

    /** Credits a card top-up less its fee, with its history entry. */
    static void topUpCredit(Store.User u, BigDecimal amount, String cur) {
        BigDecimal fee = topUpFee(u, amount);
        credit(u, amount.subtract(fee), cur, tx(u, UUID.randomUUID().toString(), "CREDIT", "TOP_UP", amount.subtract(fee), cur, "PROCESSED", "Top up", "fixedFee", fee));
    }

    static BigDecimal topUpFee(Store.User u, BigDecimal amount) {
        return "PAID".equals(u.plan) ? BigDecimal.ZERO : amount.multiply(TOP_UP_FEE_RATE).setScale(2, RoundingMode.HALF_UP);
    }

    static BigDecimal bankFee(Store.User u) { return "PAID".equals(u.plan) ? BigDecimal.ZERO : BANK_TRANSFER_FEE; }

    static Map<String, Object> planInfo(Store.User u) {
        return J.o("canUpgrade", "FREE".equals(u.plan), "type", u.plan, "price", J.money("PAID".equals(u.plan) ? PAID_PLAN_PRICE : BigDecimal.ZERO, u.currency), "code", u.plan);
    }

    static String personalIban(Store.User u) {
        String bban = "STAN" + String.format("%014d", Math.abs((long) u.id.hashCode()));
        String digits = (bban + "BG00").chars().mapToObj(ch -> Character.isDigit(ch) ? String.valueOf((char) ch) : String.valueOf(ch - 'A' + 10)).reduce("", String::concat);
        int check = 98 - new java.math.BigInteger(digits).mod(java.math.BigInteger.valueOf(97)).intValue();
        return "BG" + String.format("%02d", check) + bban;
    }

    static boolean ibanValid(String iban) {
        if (!iban.matches("[A-Z]{2}\\d{2}[A-Z0-9]{10,30}")) return false;
        String r = iban.substring(4) + iban.substring(0, 4);
        String digits = r.chars().mapToObj(ch -> Character.isDigit(ch) ? String.valueOf((char) ch) : String.valueOf(ch - 'A' + 10)).reduce("", String::concat);
        return new java.math.BigInteger(digits).mod(java.math.BigInteger.valueOf(97)).intValue() == 1;
    }

    static boolean luhn(String n) {
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1) { d *= 2; if (d > 9) d -= 9; }
            sum += d;
        }
        return sum % 10 == 0;
    }
}
